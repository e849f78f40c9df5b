/*
 * Binds the HR request options to a list of toggle buttons and reports every change of selection
 * to the activity by local broadcast. The selected option ids are kept as strings in
 * selectedButtonIdArray, and onBindViewHolder reads that list to restore each button's state when
 * rows are recycled. An option whose name is "Others", in any letter case, is not toggled; tapping
 * it opens a popup with a text field instead.
 */
package com.app.bbq.saathi.HrActivityPackage;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.FontProvider;

import java.util.ArrayList;
import java.util.List;

public class HrDetailAdapter extends RecyclerView.Adapter<HrDetailAdapter.ViewHolder> {

    private List<HrDetailDAtaProvider> hrDetailStatus;
     Context mContext;
     Dialog myDialog;
     EditText otherInput;
     String otherButtonId ;
     /**
      * Ids are stored in the order they were chosen, and that order is kept in the joined
      * broadcast payload.
      */
     ArrayList<String> selectedButtonIdArray = new ArrayList<>();
     /**
      * text is the comment appended after the colon; it is changed from null to an empty string
      * before the first broadcast.
      */
     String result,text;



    public HrDetailAdapter(Context context, List<HrDetailDAtaProvider> sectionModelList) {
        this.mContext = context;
        this.hrDetailStatus = sectionModelList;
    }

    /**
     * The masked screen-size value is compared as a number: LARGE and XLARGE screens count as
     * tablets, while SMALL and NORMAL do not.
     */
    public static boolean isTablet( Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    @NonNull
    @Override
    public HrDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        if (isTablet(mContext)) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hr_detail_item, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hr_detail_item_mobile, parent, false);
        }

        final ViewHolder viewHolder = new ViewHolder(v);
        myDialog = new Dialog(mContext);

        myDialog.setContentView(R.layout.popup);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HrDetailAdapter.ViewHolder holder, int position) {

        holder.hrButton.setText(hrDetailStatus.get(position).getName());
        // Selection is read from the list rather than from the recycled view, so a reused button
        // never shows another row's state.
        holder.hrButton.setSelected(selectedButtonIdArray.contains("" + hrDetailStatus.get(position).getId()));
        holder.hrButton.setTypeface(FontProvider.getInstance().setRobotoMedium(mContext));

        holder.hrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {

                if (hrDetailStatus.get(position).getName().equalsIgnoreCase("Others")) {

                    // Records which id belongs to the Others option; that id is never added to the
                    // selection list.
                    otherButtonId = "" + hrDetailStatus.get(position).getId();
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mView.getRootView().getContext());
                    LayoutInflater inflater = (LayoutInflater) mView.getRootView().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View dialogView;
                    if (isTablet(mContext)) {
                        dialogView = inflater.inflate(R.layout.hr_popup, null);
                    } else {
                        dialogView = inflater.inflate(R.layout.hr_popup_mobile, null);
                    }
                    final EditText otherInput = dialogView.findViewById(R.id.pop_text);
                    otherInput.setTypeface(FontProvider.getInstance().setRobotoRegular(mContext));
                    dialogBuilder.setView(dialogView);
                    AlertDialog popupDialog;
                    popupDialog = dialogBuilder.create();
                    popupDialog.show();
                    // Back presses and outside taps do not close this popup, so the close icon
                    // wired just below is the only way out.
                    popupDialog.setCancelable(false);
                    dialogView.findViewById(R.id.imageViewClose).setOnClickListener(v -> popupDialog.dismiss());
                    // An earlier comment is shown again, with the cursor placed after its last
                    // character.
                    if(text!=null)
                    {
                        otherInput.setText(text);
                        otherInput.setSelection(otherInput.getText().length());
                    }

                } else {

                    String optionId = "" + hrDetailStatus.get(position).getId();

                    // The view's own selected flag decides between adding and removing the id. It
                    // stays in step with the list because binding sets the flag from the list.
                    if (mView.isSelected()) {
                        mView.setSelected(false);
                        selectedButtonIdArray.remove(optionId);
                        Log.d("button_circel 1", String.valueOf(selectedButtonIdArray));
                    } else {
                        mView.setSelected(true);
                        selectedButtonIdArray.add(optionId);
                        Log.d("button_circel 1", String.valueOf(selectedButtonIdArray));
                    }
                    // Both ways the new selection is sent. For example, selecting ids 3 then 7 with no
                    // comment sends "3,7:".
                    result = TextUtils.join(",", selectedButtonIdArray);
                    Intent intent = new Intent("custome-message");

                    if(text==null)
                    {
                        text="";

                    }
                    // trim strips leading and trailing spaces from the comment, so " late " is
                    // sent as "late".
                    intent.putExtra("button_id", result + ":" + text.trim());
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                }


            }
        });
    }



    @Override
    public int getItemCount() {
        return hrDetailStatus.size();
    }

    /**
     * Each row layout must hold a button with id abc; relativeLayout is looked up by the id
     * relavtiveView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        Button hrButton;
        RelativeLayout relativeLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            hrButton = itemView.findViewById(R.id.abc);
            relativeLayout=itemView.findViewById(R.id.relavtiveView);


        }
    }

}
