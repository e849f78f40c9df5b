/*
 * Adapts the groups to the thoughtbot expandable RecyclerView, creating one header holder per
 * group and one row holder per SubItem child. Both holder types pick a tablet or phone layout from
 * the screen size. Child rows are bound with their index and the parent group's id, so taps reach
 * the shared OnItemClick with both positions.
 */
package com.app.bbq.saathi.MyQueries;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.bbq.saathi.R;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class SubItemAdapter extends ExpandableRecyclerViewAdapter<ItemViewHolder, SubItemViewHolder> {

    OnItemClick mCallback;
    Context context;

    public SubItemAdapter(List<? extends ExpandableGroup> groups,OnItemClick mCallback, Context context) {
        super(groups);
        this.mCallback = mCallback;
        this.context = context;
    }

    /**
     * The size bits are masked out of screenLayout and compared with LARGE, so large and xlarge
     * screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public ItemViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if(isTablet(context)) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expendable_recyclerview_item, parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expendable_recyclerview_item_mobile, parent, false);
        }
        return new ItemViewHolder(view,context,mCallback);
    }

    @Override
    public SubItemViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
       View view = null;
       if(isTablet(context)) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expendable_recyclerview_subitem, parent, false);
       }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expendable_recyclerview_subitem_mobile, parent, false);
       }
       // The alpha is set on the parent RecyclerView, not on the row, so it dims the whole list to
       // 92% opacity; repeating it on later creations changes nothing further.
       parent.setAlpha(0.92f);
       return new SubItemViewHolder(view,context);
    }

    @Override
    public void onBindChildViewHolder(SubItemViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Groups must be Items holding SubItem children, because both casts throw
        // ClassCastException otherwise. The group's getId becomes the parentPos reported on click.
        final SubItem subItem = ((SubItem)group.getItems().get(childIndex));
        Items items = (Items) group;
        holder.bind(subItem,mCallback,childIndex,items.getId());
    }

    @Override
    public void onBindGroupViewHolder(ItemViewHolder holder, int flatPosition, ExpandableGroup group) {
        holder.bind((Items)group);
    }

}
