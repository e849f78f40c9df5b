/*
 * Binds activity_home_page_mobile to a HomeViewModel. It finds every view once at construction,
 * keeps the logo image in step with the model's observable attendance status, and sends logo
 * clicks to showAttendanceDialog. Changes are recorded as bits in mDirtyFlags by invalidateAll,
 * setViewModel and onChangeViewModelAttendenceStatus, and each of these is followed by a rebind
 * request. The bits are 0x1 for the status value, 0x2 for the view model and 0x4 for one-time
 * setup. executeBindings later takes and clears those bits and applies only what they select. The
 * status ObservableField is registered as local field 0, and its changes come back through
 * onFieldChange.
 */
package com.app.bbq.saathi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.bbq.saathi.BR;
import com.app.bbq.saathi.R;

public class ActivityHomePageMobileBindingImpl extends ActivityHomePageMobileBinding implements com.app.bbq.saathi.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 (the root) and slot 1
        // (attendanceLogo) are absent because they are found through their tags, which the
        // constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_toolbar, 2);
        sViewsWithIds.put(R.id.current_location, 3);
        sViewsWithIds.put(R.id.main_menu, 4);
        sViewsWithIds.put(R.id.middle_part, 5);
        sViewsWithIds.put(R.id.youTubeView, 6);
        sViewsWithIds.put(R.id.hr_image, 7);
        sViewsWithIds.put(R.id.hr_text, 8);
        sViewsWithIds.put(R.id.feedback_image, 9);
        sViewsWithIds.put(R.id.feedbac_text, 10);
        sViewsWithIds.put(R.id.req_history, 11);
        sViewsWithIds.put(R.id.request_text, 12);
        sViewsWithIds.put(R.id.img_innovation, 13);
        sViewsWithIds.put(R.id.gsi_text, 14);
        sViewsWithIds.put(R.id.zomatoImage, 15);
        sViewsWithIds.put(R.id.zomato_text, 16);
        sViewsWithIds.put(R.id.attendanceButton, 17);
        sViewsWithIds.put(R.id.attendance_text, 18);
        sViewsWithIds.put(R.id.bottom, 19);
        sViewsWithIds.put(R.id.birthday_text, 20);
        sViewsWithIds.put(R.id.bdayList, 21);
        sViewsWithIds.put(R.id.hrannouncement, 22);
        sViewsWithIds.put(R.id.versionTextView, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityHomePageMobileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 slots cover indices 0 through 23 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityHomePageMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument 1 is the number of observed local fields, here only the attendance
        // status. The casts must follow the superclass parameter order, and each index must match
        // the map above: for example, attendanceButton is slot 17 and attendanceLogo is slot 1.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.attendanceLogo.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.app.bbq.saathi.generated.callback.OnClickListener(this, 1);
        // Leaves only flag 0x4 set, so the first executeBindings sets both the click listener and
        // the status image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so any pending bits are replaced by
                // 0x4. That still covers them, because the 0x7 mask in executeBindings accepts 0x4
                // as well.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a change is recorded and executeBindings has not yet cleared it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false and is ignored.
        if (BR.viewModel == variableId) {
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
            // Sets only 0x2, so the next pass re-reads the status from the new model but does not
            // set the click listener again. That listener reads mViewModel at click time anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the status ObservableField registered by updateRegistration(0,
                // ...) in executeBindings.
                return onChangeViewModelAttendenceStatus((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAttendenceStatus(androidx.databinding.ObservableField<java.lang.Integer> ViewModelAttendenceStatus, int fieldId) {
        // BR._all marks a whole-value change of the ObservableField, and returning true asks the
        // base class to rebind.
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
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelAttendenceStatusGet = null;
        int viewModelAttendenceStatusUnboxViewModelAttendenceStatus = 0;
        com.app.bbq.saathi.mainScreenActivityPackage.HomeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelAttendenceStatus = null;

        // Runs for any of the three flags. Example: after setViewModel(vm) the flags are 0x2, so
        // this block reads vm.getAttendenceStatus() and updates the logo, while the 0x4 block
        // below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.attendenceStatus
                    viewModelAttendenceStatus = viewModel.getAttendenceStatus();
                }
                // Registering null when there is no model drops any earlier subscription, so the
                // old model's status no longer triggers rebinds.
                updateRegistration(0, viewModelAttendenceStatus);


                if (viewModelAttendenceStatus != null) {
                    // read viewModel.attendenceStatus.get()
                    viewModelAttendenceStatusGet = viewModelAttendenceStatus.get();
                }
                // read safeUnbox(viewModel.attendenceStatus.get())
                viewModelAttendenceStatusUnboxViewModelAttendenceStatus = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAttendenceStatusGet);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.app.bbq.saathi.utilityPackage.BindingAdaptersKt.setAttendanceStatus(this.attendanceLogo, viewModelAttendenceStatusUnboxViewModelAttendenceStatus);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only on the one-time flag, since the same listener object serves every view
            // model.
            this.attendanceLogo.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.app.bbq.saathi.mainScreenActivityPackage.HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Clicks before a view model is set, or after it is set to null, do nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.showAttendanceDialog(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.attendenceStatus
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
