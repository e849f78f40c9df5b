/*
 * Lets the query list report child taps and group expand changes.
 */
package com.app.bbq.saathi.MyQueries;

import android.view.View;

public interface OnItemClick {
    public void onClick(String id,View view,int position,int parentPos);
    public void isExpand(boolean isExp,int position);
}
