// Stand-in for the thoughtbot expandable-recycler-view library (com.thoughtbot:expandablerecyclerview),
// which is not served: an androidx RecyclerView adapter that shows each group as one row followed,
// while the group is expanded, by one row per child. Adapter positions are flat (group rows plus
// the visible child rows). A tap on a group row expands or collapses it and then calls the group
// holder's expand() or collapse(); binding never calls them. All groups start collapsed.
package com.thoughtbot.expandablerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_GROUP = 2;
    private static final int VIEW_TYPE_CHILD = 1;

    private final List<? extends ExpandableGroup> groups;
    // the expanded groups, by identity
    private final List<ExpandableGroup> expandedGroups = new ArrayList<>();

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    @Override
    public int getItemCount() {
        int count = 0;
        for (ExpandableGroup group : groups) {
            count += 1 + visibleChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return childIndexAt(position) < 0 ? VIEW_TYPE_GROUP : VIEW_TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_GROUP) {
            final GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        toggleGroup(holder, position);
                    }
                }
            });
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    /**
     * Unlike the thoughtbot library, which after binding a group row also calls the holder's
     * expand() or collapse() to match the group's state, this stub calls neither here, so a
     * recycled group row shows only what onBindGroupViewHolder sets.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExpandableGroup group = groupAt(position);
        int childIndex = childIndexAt(position);
        if (childIndex < 0) {
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, childIndex);
        }
    }

    /**
     * The library offers toggling and the expanded check as public adapter methods; this stub
     * keeps them private, so only a tap on a group row can change a group's state.
     */
    private void toggleGroup(GVH holder, int groupPosition) {
        ExpandableGroup group = groupAt(groupPosition);
        int childCount = group.getItems() == null ? 0 : group.getItems().size();
        if (isExpanded(group)) {
            removeExpanded(group);
            if (childCount > 0) {
                notifyItemRangeRemoved(groupPosition + 1, childCount);
            }
            holder.collapse();
        } else {
            expandedGroups.add(group);
            if (childCount > 0) {
                notifyItemRangeInserted(groupPosition + 1, childCount);
            }
            holder.expand();
        }
    }

    private int visibleChildCount(ExpandableGroup group) {
        if (!isExpanded(group) || group.getItems() == null) {
            return 0;
        }
        return group.getItems().size();
    }

    private boolean isExpanded(ExpandableGroup group) {
        for (ExpandableGroup expanded : expandedGroups) {
            if (expanded == group) {
                return true;
            }
        }
        return false;
    }

    private void removeExpanded(ExpandableGroup group) {
        for (int i = 0; i < expandedGroups.size(); i++) {
            if (expandedGroups.get(i) == group) {
                expandedGroups.remove(i);
                return;
            }
        }
    }

    // the group that holds the row at this flat position
    private ExpandableGroup groupAt(int position) {
        int start = 0;
        for (ExpandableGroup group : groups) {
            int end = start + 1 + visibleChildCount(group);
            if (position < end) {
                return group;
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    // -1 for a group row, else the index of the child inside its group
    private int childIndexAt(int position) {
        int start = 0;
        for (ExpandableGroup group : groups) {
            int end = start + 1 + visibleChildCount(group);
            if (position < end) {
                return position - start - 1;
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }
}
