package com.app.bbq.saathi.GsiActivityPackage;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose list is made of sections: each section is one header row followed
 * by its item rows. Subclasses say how many sections and items there are, and create and bind the
 * two kinds of rows; this class maps the flat adapter positions onto them.
 */
public abstract class SectionedRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected static final int VIEW_TYPE_HEADER = -2;
    protected static final int VIEW_TYPE_ITEM = -1;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    /**
     * relativePosition is the item's index inside its section, absolutePosition its position in
     * the whole list (headers included).
     */
    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    public abstract VH onCreateViewHolder(ViewGroup parent, boolean isHeader);

    /**
     * Headers plus items of every section.
     */
    @Override
    public final int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += 1 + getItemCount(section);
        }
        return count;
    }

    public boolean isHeader(int position) {
        return sectionAndRelativePosition(position)[1] == -1;
    }

    /**
     * Returns {section, relative position}; the relative position of a header is -1.
     */
    private int[] sectionAndRelativePosition(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int size = 1 + getItemCount(section);
            if (position < start + size) {
                return new int[]{section, position - start - 1};
            }
            start += size;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType == VIEW_TYPE_HEADER);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int[] sectionAndRelative = sectionAndRelativePosition(position);
        if (sectionAndRelative[1] == -1) {
            onBindHeaderViewHolder(holder, sectionAndRelative[0]);
        } else {
            onBindViewHolder(holder, sectionAndRelative[0], sectionAndRelative[1], position);
        }
    }
}
