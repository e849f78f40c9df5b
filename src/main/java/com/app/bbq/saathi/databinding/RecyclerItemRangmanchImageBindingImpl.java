/*
 * Builds the row binding for recycler_item_rangmanch_image. It finds every view with an id in one
 * pass over the tree and hands each one to the parent constructor. The layout binds no variables,
 * so one dirty flag is the only state. invalidateAll sets the flag and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports it. All access to the flag is
 * synchronized on the instance, so a write made on one thread is seen on another.
 */
package com.app.bbq.saathi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.bbq.saathi.R;

public class RecyclerItemRangmanchImageBindingImpl extends RecyclerItemRangmanchImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view id a slot in the bindings array. Slot 0 is kept for the root, so the
        // numbers start at 1 and the array size below is 25: 24 ids plus the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_layout_main, 1);
        sViewsWithIds.put(R.id.user_image, 2);
        sViewsWithIds.put(R.id.text_view_user_name, 3);
        sViewsWithIds.put(R.id.text_view_date_time, 4);
        sViewsWithIds.put(R.id.text_view_caption, 5);
        sViewsWithIds.put(R.id.imageView_holder_post, 6);
        sViewsWithIds.put(R.id.image_view, 7);
        sViewsWithIds.put(R.id.image_view_play_button, 8);
        sViewsWithIds.put(R.id.linear_layout_like_comment_label, 9);
        sViewsWithIds.put(R.id.layout_like_count, 10);
        sViewsWithIds.put(R.id.text_view_like_count, 11);
        sViewsWithIds.put(R.id.layout_comment_count, 12);
        sViewsWithIds.put(R.id.text_view_comment_count, 13);
        sViewsWithIds.put(R.id.view_1, 14);
        sViewsWithIds.put(R.id.constraint_layout_like_button, 15);
        sViewsWithIds.put(R.id.image_view_like_button, 16);
        sViewsWithIds.put(R.id.constraint_layout_comment_button, 17);
        sViewsWithIds.put(R.id.image_view_comment_button, 18);
        sViewsWithIds.put(R.id.text_view_comment_button, 19);
        sViewsWithIds.put(R.id.view_2, 20);
        sViewsWithIds.put(R.id.comment_layout, 21);
        sViewsWithIds.put(R.id.image_view_commented_user, 22);
        sViewsWithIds.put(R.id.text_view_commented_user_name, 23);
        sViewsWithIds.put(R.id.text_view_comment, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the tree under root once and fills the 25 slots by the table above.
     */
    public RecyclerItemRangmanchImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the parent constructor's parameter order; for example, commentLayout
     * takes slot 21 because R.id.comment_layout was put at 21 above.
     */
    private RecyclerItemRangmanchImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[20]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared once mapping is done, and
        // setRootTag then stores this binding on the root so that a later lookup on the same view
        // returns it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so executeBindings runs once before the first frame.
        invalidateAll();
    }

    /**
     * requestRebind schedules the work instead of running it now, so several calls before the next
     * frame lead to one executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The flag starts as all ones, so this is true from construction until executeBindings first
     * runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variableId and stores nothing, since the layout declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag and updates no view; callers set text and images through the public
     * fields.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
