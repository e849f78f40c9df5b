/*
 * Fills the abstract row binding by matching each id'd view of the layout to a fixed slot and
 * casting it to its field type. The layout has no variables and no observed fields, so the binding
 * lifecycle reduces to a dirty flag: invalidateAll marks work pending and requests a rebind, and
 * executeBindings only clears the flag. The flag is read and written under a lock on this, so
 * hasPendingBindings gives a consistent answer across threads.
 */
package com.app.bbq.saathi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.bbq.saathi.R;

public class RecyclerItemRangmanchVideoBindingImpl extends RecyclerItemRangmanchVideoBinding {

    /**
     * Stays null because the layout pulls in no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example R.id.user_image goes to
        // slot 2, which the private constructor casts to CircleImageView and passes as userImage.
        // Slot 0 is kept for the root, so the ids take slots 1 to 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_layout_main, 1);
        sViewsWithIds.put(R.id.user_image, 2);
        sViewsWithIds.put(R.id.text_view_user_name, 3);
        sViewsWithIds.put(R.id.text_view_date_time, 4);
        sViewsWithIds.put(R.id.imageView_holder_post, 5);
        sViewsWithIds.put(R.id.video_player_view, 6);
        sViewsWithIds.put(R.id.image_view_play_button, 7);
        sViewsWithIds.put(R.id.linear_layout_like_comment_label, 8);
        sViewsWithIds.put(R.id.layout_like_count, 9);
        sViewsWithIds.put(R.id.text_view_like_count, 10);
        sViewsWithIds.put(R.id.layout_comment_count, 11);
        sViewsWithIds.put(R.id.text_view_comment_count, 12);
        sViewsWithIds.put(R.id.view_1, 13);
        sViewsWithIds.put(R.id.constraint_layout_like_button, 14);
        sViewsWithIds.put(R.id.image_view_like_button, 15);
        sViewsWithIds.put(R.id.constraint_layout_comment_button, 16);
        sViewsWithIds.put(R.id.image_view_comment_button, 17);
        sViewsWithIds.put(R.id.text_view_comment_button, 18);
        sViewsWithIds.put(R.id.view_2, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RecyclerItemRangmanchVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 20 slots, the root plus the 19 id'd views, and lets mapBindings walk the view
        // tree once to fill them before the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private RecyclerItemRangmanchVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The observed-field count is 0 because nothing in this layout is observable; the slot
        // indices below must line up with sViewsWithIds, or a cast fails or the wrong view is
        // stored.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[19]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root keeps no layout tag once it has been mapped, and setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty straight after construction so a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 replaces the all-ones start value with a single pending bit;
                // requestRebind is called outside the lock so that scheduling the work never runs
                // while holding it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the flag, and
            // again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist to store, so the id and value are ignored and true is returned for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can ever ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a rebind only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
