/*
 * Draws one collapsible group row and keeps its look in step with the group's expand flag. bind()
 * copies the group id, picks the title text from the stored language setting and paints the
 * expanded or collapsed styling. expand() and collapse() let the base class toggle the group,
 * report the new state with that id through OnItemClick so the model flag matches, and then
 * repaint the same styles directly.
 */
package com.app.bbq.saathi.MyQueries;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class ItemViewHolder extends GroupViewHolder {

    private TextView mtextView;
    private ImageView add_sign;
    ConstraintLayout itemMainLayout;
    /**
     * Group id of the last bound row, which expand and collapse send as the group position, so it
     * only has a meaning after bind has run.
     */
    int index=0;
    LocalStorage localStorage;
    OnItemClick onItemClick;

    public ItemViewHolder(View itemView, Context context, OnItemClick onItemClick) {
        super(itemView);
        mtextView = itemView.findViewById(R.id.textView);
        add_sign = itemView.findViewById(R.id.add_sign);
        itemMainLayout = itemView.findViewById(R.id.itemMainLayout);
        localStorage = new LocalStorage(context);
        this.onItemClick= onItemClick;
    }

    public void bind(Items items){
        index = items.getId();

        // A stored language value of "1" shows the main title, and any other value shows the Hindi
        // title.
        if(localStorage.getSelectedLanguage().equalsIgnoreCase("1"))
        {
            mtextView.setText(items.getTitle());
        }else {
            mtextView.setText(items.getHindi_titel());
        }
        // Both branches set every style, because a recycled holder would otherwise keep the
        // previous row's colours and icon.
        if(items.isExpand()) {
            itemMainLayout.setBackgroundColor(Color.parseColor("#e0e0e0"));
            itemMainLayout.setAlpha(0.92f);
            add_sign.setBackgroundResource(R.drawable.minus);
        }else {
            itemMainLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            itemMainLayout.setAlpha(1f);
            add_sign.setBackgroundResource(R.drawable.plus);

        }

        }

    @Override
    public void expand() {
        super.expand();
        // The state is reported before repainting, so the activity records the flag that later
        // bind calls read.
        onItemClick.isExpand(true,index);
        itemMainLayout.setBackgroundColor(Color.parseColor("#e0e0e0"));
        itemMainLayout.setAlpha(0.92f);
        add_sign.setBackgroundResource(R.drawable.minus);
    }

    @Override
    public void collapse() {
        super.collapse();

        onItemClick.isExpand(false,index);
        itemMainLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        itemMainLayout.setAlpha(1f);
        add_sign.setBackgroundResource(R.drawable.plus);
    }
}
