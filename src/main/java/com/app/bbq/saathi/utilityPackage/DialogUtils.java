/*
 * Keeps a single progress dialog per process. A lazily created shared instance owns at most one
 * Dialog: showProgress replaces any current one, and hideProgress dismisses it.
 */
package com.app.bbq.saathi.utilityPackage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.app.bbq.saathi.R;

/**
 * <h1>DialogUtils</h1>
 * <p>The class is used to show and hide progress dialog.</P>
 *
 *
 */

public class DialogUtils {
    private Dialog mDialog;
    public static DialogUtils dialogUtils;

    /**
     * Synchronized so that two threads cannot both see null and create separate instances.
     */
    public synchronized static DialogUtils getInstance() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        return dialogUtils;
    }

    public void showProgress(Context context, String message, boolean cancelable) {
        // Dismisses the previous dialog first; otherwise its reference would be overwritten and it
        // could no longer be hidden.
        hideProgress();
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.custom_progress_dailog);
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.show();
    }

    public void hideProgress() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
