/*
 * Shows one SubItem row as a selectable text view and passes taps to OnItemClick. The shown text
 * follows the stored language setting, and the highlight starts from the item's isSelected flag.
 */
package com.app.bbq.saathi.MyQueries;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SubItemViewHolder extends ChildViewHolder {
    private TextView mTextView;
    ArrayList<String> getButtonId = new ArrayList<>();
    List<String> selectedButtonIdArray = new ArrayList<>();
    LocalStorage localStorage;
    public SubItemViewHolder(View itemView, Context context) {
        super(itemView);
        mTextView = itemView.findViewById(R.id.textView);
        localStorage = new LocalStorage(context);
    }

    public void bind(final SubItem subItem, final OnItemClick onItemClick, final int index, final int parentIndex) {
        // Language "1" shows the English sub title; any other value shows the Hindi one.
        if(localStorage.getSelectedLanguage().equalsIgnoreCase("1")) {
            mTextView.setText(subItem.cat_english.trim());
        } else {
            mTextView.setText(subItem.cat_hindi.trim());
        }
        if(subItem.isSelected==1)
            mTextView.setSelected(true);
        else
            mTextView.setSelected(false);
        // The callback runs before the toggle, so it sees the selection state from before the tap.
        // The new state is not written back to subItem, so a rebind restores isSelected unless the
        // callback updates it.
        mTextView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                onItemClick.onClick(subItem.id,view,index,parentIndex);
                if(view.isSelected()){
                    // an "others" item stays selected once chosen
                    if(!subItem.getName().toLowerCase().equalsIgnoreCase("others")) {
                        view.setSelected(false);
                    }
                }else{
                    view.setSelected(true);
                }
            }
        });
    }
}
