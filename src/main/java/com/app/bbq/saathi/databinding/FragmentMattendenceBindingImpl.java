/*
 * Implements the attendance fragment binding. The constructor maps the view tree into an array
 * once, fills the parent's fields from fixed slots and creates two click callbacks. The only state
 * is the mDirtyFlags bitmask, guarded by synchronized(this): 0x1 means the view model changed and
 * 0x2 means a full rebind is needed. setViewModel and invalidateAll set bits and request a rebind.
 * executeBindings then clears the mask, hands the model's event handler to the calendar view and,
 * on a full rebind, attaches the click callbacks.
 */
package com.app.bbq.saathi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.bbq.saathi.BR;
import com.app.bbq.saathi.R;

/**
 * Implements OnClickListener.Listener so the two callbacks created in the constructor can call
 * back into _internalCallbackOnClick with their ids.
 */
public class FragmentMattendenceBindingImpl extends FragmentMattendenceBinding implements com.app.bbq.saathi.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps untagged view ids to their slots in the bindings array, here slots 5 to 15; slots 1
        // to 4 are views the layout tags for binding, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cal_shimmer_layout, 5);
        sViewsWithIds.put(R.id.view_4, 6);
        sViewsWithIds.put(R.id.textViewPresent, 7);
        sViewsWithIds.put(R.id.textViewAbsent, 8);
        sViewsWithIds.put(R.id.textViewOfficeClose, 9);
        sViewsWithIds.put(R.id.textViewPrivilegeLeave, 10);
        sViewsWithIds.put(R.id.textViewWeekOff, 11);
        sViewsWithIds.put(R.id.textViewCasualLeave, 12);
        sViewsWithIds.put(R.id.textViewSickLeave, 13);
        sViewsWithIds.put(R.id.textViewOfficialTour, 14);
        sViewsWithIds.put(R.id.textViewCompensatoryLeave, 15);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentMattendenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 16 slots, which covers the highest index used, 15; adding a view at
        // a higher slot needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMattendenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow parameter order: for example, calShimmerLayout comes from
        // slot 5 and calenderLayout from slot 1, so each cast must match its assigned index. The 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.app.bbq.saathi.utilityPackage.myCalender.CalendarView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[6]
            );
        // Clears the binding tags on the tagged views once they have been mapped.
        this.calenderLayout.setTag(null);
        this.calenderViewCv.setTag(null);
        this.dummyView.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.teamLocationOnMap.setTag(null);
        // Marks the root view as belonging to this binding.
        setRootTag(root);
        // listeners
        mCallback1 = new com.app.bbq.saathi.generated.callback.OnClickListener(this, 1);
        // Ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on: 1 is
        // dummyView's callback and 2 is teamLocationOnMap's.
        mCallback2 = new com.app.bbq.saathi.generated.callback.OnClickListener(this, 2);
        // Runs last, so the first pass sees the callbacks and fields already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit and drops a pending 0x1; because executeBindings
                // tests 0x3 for the handler, 0x2 alone still rebinds the handler as well as the
                // click listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value under BR.viewModel that is not an AttendenceViewModel fails the cast below with
        // a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.app.bbq.saathi.attendanceActivityPackage.attendence.AttendenceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.app.bbq.saathi.attendanceActivityPackage.attendence.AttendenceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps a pending 0x2, so a queued full rebind is not lost; setViewModel after
            // invalidateAll leaves the mask at 0x3.
            mDirtyFlags |= 0x1L;
        }
        // viewModel is the only variable setVariable accepts here.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count is 0), so no field change needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the mask in one locked step, so a change made during the pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object viewModelEventHandler = null;
        com.app.bbq.saathi.attendanceActivityPackage.attendence.AttendenceViewModel viewModel = mViewModel;

        // 0x3 covers both bits, so the handler is read again after setViewModel (0x1) or a full
        // rebind (0x2); a null model gives a null handler.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.eventHandler
            viewModelEventHandler = (viewModel != null) ? viewModel.getEventHandler() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null handler is passed to setEventListener as it is.
            com.app.bbq.saathi.utilityPackage.BindingAdaptersKt.setEventListener(this.calenderViewCv, (com.app.bbq.saathi.utilityPackage.myCalender.CalendarView.EventHandler) viewModelEventHandler);
        }
        // Listeners depend on no model value, so they are set only on a full rebind; a mask of 0x1
        // alone skips this step.
        if ((dirtyFlags & 0x2L) != 0) {

            this.dummyView.setOnClickListener(mCallback1);
            this.teamLocationOnMap.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.app.bbq.saathi.attendanceActivityPackage.attendence.AttendenceViewModel viewModel = mViewModel;



        // Reads mViewModel when the click happens, so a model set after binding is used at once;
        // with no model, clicks do nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Passes the clicked view, teamLocationOnMap, to openMap.
                    viewModel.openMap(callbackArg_0);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // dummyClick takes no argument, so the clicked view is not passed on.
                    viewModel.dummyClick();
                }
                break;
            }
        }
    }
}
