/*
 * Shows today's menu items as rows with a name and a tick image, using a tablet or mobile row
 * layout chosen by screen size. Ticked item ids are kept as strings in selectedIds, and each tap
 * updates that list and broadcasts it comma-joined under the action "checkBox" for the feedback
 * screen to store. A new adapter starts with no ticks, so ticks do not survive a reload.
 */
package com.app.bbq.saathi.StaffFeedabckPackage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.FontProvider;

import java.util.ArrayList;
import java.util.List;

public class StaffFeedBack2Adapter extends RecyclerView.Adapter<StaffFeedBack2Adapter.ViewHolder> {
    Context mContext;
    private List<StaffFeedBack2DataProvider> feedbackStatus;
    ArrayList<String> checkedValue = new ArrayList<String>();
    /**
     * Ids in the order they were ticked; an id is added only when its row shows unticked, and
     * binding syncs the row with this list, so each id appears at most once.
     */
    ArrayList<String> selectedIds = new ArrayList<String>();


    public StaffFeedBack2Adapter(Context ctx, List<StaffFeedBack2DataProvider> staffFeedBack2DataProviders)
    {
        mContext = ctx;
        feedbackStatus = staffFeedBack2DataProviders;
    }
    /**
     * True for large and extra-large screen size buckets, which get the tablet row layout.
     */
    public Boolean isTablet(Context context)
    {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * The row layout is chosen per row from the adapter's context, while inflation uses the
     * parent's context.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        if (isTablet(mContext)) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feedback2_item, viewGroup, false);
        }
        else
        {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feedback2_item_mobile, viewGroup, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position)
    {
        viewHolder.textView.setText(feedbackStatus.get(position).getMenuName());
        // a reused row shows the tick of the item it now holds
        viewHolder.selectedItem.setSelected(selectedIds.contains("" + feedbackStatus.get(position).getId()));
        viewHolder.selectedItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read at click time using the position captured when the row was bound.
                String selectedItem = "" + feedbackStatus.get(position).getId();
                if (v.isSelected()) {
                    v.setSelected(false);
                    // Removes the equal string value, so the id is dropped even though a new
                    // string was built for it.
                    selectedIds.remove(selectedItem);
                    Log.d("button_circel 1", String.valueOf(selectedIds));
                }
                else {
                    v.setSelected(true);
                    selectedIds.add(selectedItem);
                    Log.d("ggss", String.valueOf(selectedIds));
                }
                // the activity keeps the latest comma-joined list of unavailable item ids
                String text = TextUtils.join(",",selectedIds);

                // Example: ticking ids 12 then 5 sends "12,5"; unticking both then sends "".
                Intent intent = new Intent("checkBox");
                intent.putExtra("checkboxValue",text);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        });
    }
    @Override
    public int getItemCount()
    {
        return feedbackStatus.size();
    }
    /**
     * An inner class, so it can use the adapter's mContext to set the row font.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {

        TextView textView;
        ImageView selectedItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.chicken);
            selectedItem = itemView.findViewById(R.id.checkimage);
            textView.setTypeface(FontProvider.getInstance().setRobotoLight(mContext));
        }
    }
}
