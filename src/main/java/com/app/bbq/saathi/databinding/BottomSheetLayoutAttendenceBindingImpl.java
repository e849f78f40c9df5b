/*
 * Keeps a bit set of pending work: setMViewModel sets 0x2, a change to the observed
 * ObservableField sets 0x1, and invalidateAll sets 0x4. setMViewModel and invalidateAll call
 * requestRebind themselves. executeBindings takes and clears the bits, rereads everything from the
 * current view model, and writes the six texts whenever any bit is set. It resets the team adapter
 * only for 0x2 or 0x4. A null view model, field or field value leaves every text null.
 */
package com.app.bbq.saathi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.bbq.saathi.BR;

/**
 * Binds the day-details bottom sheet: the six texts of mViewModel.selectedDayAttendanceData (observed,
 * local field 0) and the team list adapter mViewModel.adapter.
 */
public class BottomSheetLayoutAttendenceBindingImpl extends BottomSheetLayoutAttendenceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view of the binding is found by tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public BottomSheetLayoutAttendenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root LinearLayout and the seven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slots follow layout order (shift date 1, status 2, first punch 3, last punch 4, location 5,
     * source 6, team list 7). The base constructor takes first punch, last punch, location, shift
     * date, source, status, then the list, so the casts reorder them.
     */
    private BottomSheetLayoutAttendenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field: mViewModel.selectedDayAttendanceData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears each view's lookup tag now that its field holds the view.
        this.sheetFirstPunch.setTag(null);
        this.sheetLastPunch.setTag(null);
        this.sheetLocation.setTag(null);
        this.sheetShiftDate.setTag(null);
        this.sheetSource.setTag(null);
        this.sheetStatus.setTag(null);
        this.teamRecycler.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, and 0x4 falls inside both masks of executeBindings, so a full
                // invalidate writes the texts and the adapter.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.mViewModel is accepted; any other id returns false and stores nothing.
        if (BR.mViewModel == variableId) {
            // The cast throws ClassCastException if the value is not an AttendenceViewModel.
            setMViewModel((com.app.bbq.saathi.attendanceActivityPackage.attendence.AttendenceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMViewModel(@Nullable com.app.bbq.saathi.attendanceActivityPackage.attendence.AttendenceViewModel MViewModel) {
        this.mMViewModel = MViewModel;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the flags there.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding's own mViewModel property, separately from the rebind
        // below.
        notifyPropertyChanged(BR.mViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The single observed field is slot 0, registered in executeBindings.
                return onChangeMViewModelSelectedDayAttendanceData((androidx.databinding.ObservableField<com.app.bbq.saathi.attendanceActivityPackage.AttendanceModel.MySelf.AttendanceDetailMySelf>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMViewModelSelectedDayAttendanceData(androidx.databinding.ObservableField<com.app.bbq.saathi.attendanceActivityPackage.AttendanceModel.MySelf.AttendanceDetailMySelf> MViewModelSelectedDayAttendanceData, int fieldId) {
        // ObservableField.set notifies with BR._all, so a new selected day sets 0x1 and returns
        // true, which makes the base class schedule a rebind. Notifications for any other id are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change arriving mid-pass sets fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mViewModelSelectedDayAttendanceDataShiftDate = null;
        java.lang.String mViewModelSelectedDayAttendanceDataStatus = null;
        java.lang.String mViewModelSelectedDayAttendanceDataFirstPunch = null;
        java.lang.String mViewModelSelectedDayAttendanceDataLastPunch = null;
        java.lang.String mViewModelSelectedDayAttendanceDataLocationName = null;
        java.lang.String mViewModelSelectedDayAttendanceDataSource = null;
        androidx.databinding.ObservableField<com.app.bbq.saathi.attendanceActivityPackage.AttendanceModel.MySelf.AttendanceDetailMySelf> mViewModelSelectedDayAttendanceData = null;
        com.app.bbq.saathi.attendanceActivityPackage.AttendanceModel.MySelf.AttendanceDetailMySelf mViewModelSelectedDayAttendanceDataGet = null;
        com.app.bbq.saathi.attendanceActivityPackage.attendence.MAttendenceAdapter mViewModelAdapter = null;
        com.app.bbq.saathi.attendanceActivityPackage.attendence.AttendenceViewModel mViewModel = mMViewModel;

        // Example: after setMViewModel the flags are 0x2, which passes both masks, so the texts
        // and the adapter are written. After a selected-day change they are 0x1; since 0x1 & 0x6
        // is 0, only the texts change.
        if ((dirtyFlags & 0x7L) != 0) {


            // A new selected day alone (0x1) skips this, so the team list keeps its adapter.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.adapter
                        mViewModelAdapter = mViewModel.getAdapter();
                    }
            }

                // The field is read on every pass with any bit set, since the view model or its
                // field may be new.
                if (mViewModel != null) {
                    // read mViewModel.selectedDayAttendanceData
                    mViewModelSelectedDayAttendanceData = mViewModel.getSelectedDayAttendanceData();
                }
                // Moves observation of slot 0 to the current field, dropping the listener on any
                // earlier one; with null, nothing is observed.
                updateRegistration(0, mViewModelSelectedDayAttendanceData);


                // If the field is null or holds null, the six locals stay null and the sheet's
                // texts are set to null.
                if (mViewModelSelectedDayAttendanceData != null) {
                    // read mViewModel.selectedDayAttendanceData.get()
                    mViewModelSelectedDayAttendanceDataGet = mViewModelSelectedDayAttendanceData.get();
                }


                if (mViewModelSelectedDayAttendanceDataGet != null) {
                    // read mViewModel.selectedDayAttendanceData.get().shiftDate
                    mViewModelSelectedDayAttendanceDataShiftDate = mViewModelSelectedDayAttendanceDataGet.shiftDate;
                    // read mViewModel.selectedDayAttendanceData.get().status
                    mViewModelSelectedDayAttendanceDataStatus = mViewModelSelectedDayAttendanceDataGet.status;
                    // read mViewModel.selectedDayAttendanceData.get().firstPunch
                    mViewModelSelectedDayAttendanceDataFirstPunch = mViewModelSelectedDayAttendanceDataGet.firstPunch;
                    // read mViewModel.selectedDayAttendanceData.get().lastPunch
                    mViewModelSelectedDayAttendanceDataLastPunch = mViewModelSelectedDayAttendanceDataGet.lastPunch;
                    // read mViewModel.selectedDayAttendanceData.get().locationName
                    mViewModelSelectedDayAttendanceDataLocationName = mViewModelSelectedDayAttendanceDataGet.locationName;
                    // read mViewModel.selectedDayAttendanceData.get().source
                    mViewModelSelectedDayAttendanceDataSource = mViewModelSelectedDayAttendanceDataGet.source;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetFirstPunch, mViewModelSelectedDayAttendanceDataFirstPunch);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetLastPunch, mViewModelSelectedDayAttendanceDataLastPunch);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetLocation, mViewModelSelectedDayAttendanceDataLocationName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetShiftDate, mViewModelSelectedDayAttendanceDataShiftDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetSource, mViewModelSelectedDayAttendanceDataSource);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sheetStatus, mViewModelSelectedDayAttendanceDataStatus);
        }
        // Runs for 0x2 or 0x4 only; with a null view model the adapter is set to null.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.teamRecycler.setAdapter(mViewModelAdapter);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mViewModel.selectedDayAttendanceData
        flag 1 (0x2L): mViewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
