/*
 * Fills the punching-details card from HomeViewModel's employee data. The constructor maps the
 * view tree into 12 slots, fills the parent's fields and schedules a first pass. setViewModel and
 * invalidateAll set bits in mDirtyFlags (0x1 model changed, 0x2 full rebind) under
 * synchronized(this). executeBindings clears the mask, reads getEmpData() once and writes five of
 * its strings to the name, id, location and punch-in and punch-out views; the two times go through
 * setPunchDateTime. The title and label text views get no values here.
 */
package com.app.bbq.saathi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.bbq.saathi.BR;
import com.app.bbq.saathi.R;

public class LayoutPopupPunchingDetailsBindingImpl extends LayoutPopupPunchingDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Untagged views get slots 6 to 11; slots 1 to 5 are the tagged data views and slot 0 is
        // the root card.
        sViewsWithIds.put(R.id.titleTv, 6);
        sViewsWithIds.put(R.id.textView4, 7);
        sViewsWithIds.put(R.id.textView9, 8);
        sViewsWithIds.put(R.id.textView5, 9);
        sViewsWithIds.put(R.id.textView10, 10);
        sViewsWithIds.put(R.id.textView7, 11);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public LayoutPopupPunchingDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutPopupPunchingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: empIdTv is slot 2 and nameTv is slot 1, so each
        // cast must match its slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags on the five data views and on the root card once they have been
        // mapped.
        this.empIdTv.setTag(null);
        this.locTv.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv.setTag(null);
        this.punchInTv.setTag(null);
        this.punchOutTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit; because executeBindings tests 0x3, this still
                // refreshes every bound text view.
                mDirtyFlags = 0x2L;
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
        // Only viewModel is accepted. Any other id returns false.
        if (BR.viewModel == variableId) {
            // A value under this id that is not a HomeViewModel fails the cast with a
            // ClassCastException.
            setViewModel((com.app.bbq.saathi.mainScreenActivityPackage.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.app.bbq.saathi.mainScreenActivityPackage.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps a pending 0x2, so the mask can read 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that viewModel changed, then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets the mask under the lock, so later changes schedule a new
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.bbq.saathi.appModels.responseData.EmpAttendanceData viewModelEmpData = null;
        java.lang.String viewModelEmpDataLocation = null;
        java.lang.String viewModelEmpDataUserId = null;
        java.lang.String viewModelEmpDataPunchInTime = null;
        com.app.bbq.saathi.mainScreenActivityPackage.HomeViewModel viewModel = mViewModel;
        java.lang.String viewModelEmpDataPunchOutTime = null;
        java.lang.String viewModelEmpDataName = null;
        if ((dirtyFlags & 0x3L) != 0) {

            // A null model gives null empData, and then all five strings stay null.
            viewModelEmpData = (viewModel != null) ? viewModel.getEmpData() : null;

            if ((dirtyFlags & 0x3L) != 0) {

                // Each getter is called once here, so the setters below use one snapshot of the
                // employee data.
                if (viewModelEmpData != null) {
                    // read viewModel.empData.location
                    viewModelEmpDataLocation = viewModelEmpData.getLocation();
                    // read viewModel.empData.user_id
                    viewModelEmpDataUserId = viewModelEmpData.getUser_id();
                    // read viewModel.empData.punch_in_time
                    viewModelEmpDataPunchInTime = viewModelEmpData.getPunch_in_time();
                    // read viewModel.empData.punch_out_time
                    viewModelEmpDataPunchOutTime = viewModelEmpData.getPunch_out_time();
                    // read viewModel.empData.name
                    viewModelEmpDataName = viewModelEmpData.getName();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Null strings go straight to the text setters, for example when the model has no
            // employee data yet.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.empIdTv, viewModelEmpDataUserId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locTv, viewModelEmpDataLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, viewModelEmpDataName);
            // The raw punch-time strings are handed to setPunchDateTime, which decides how they
            // appear.
            com.app.bbq.saathi.utilityPackage.BindingAdaptersKt.setPunchDateTime(this.punchInTv, viewModelEmpDataPunchInTime);
            com.app.bbq.saathi.utilityPackage.BindingAdaptersKt.setPunchDateTime(this.punchOutTv, viewModelEmpDataPunchOutTime);
        }
    }
}
