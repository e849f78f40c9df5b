// Stand-in for the thoughtbot expandable-recycler-view library (com.thoughtbot:expandablerecyclerview),
// which is not served: the holder of a group row. The adapter calls expand()/collapse() when a tap on
// the row opens or closes the group; subclasses override them to show the state.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupViewHolder extends RecyclerView.ViewHolder {

    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    public void expand() {
    }

    public void collapse() {
    }
}
