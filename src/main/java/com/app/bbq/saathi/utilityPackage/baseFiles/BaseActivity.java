/*
 * Shared behaviour that the app's screens inherit: a blocking, non-cancelable message dialog, a
 * toast for failed requests, a connectivity check and a retry alert. showDialog and dismissDialog
 * work as a pair around one field, so at most one message dialog is open at a time. The retry
 * alert hands control back to the screen through myEventListner, which a subclass sets before
 * showing the alert.
 */
package com.app.bbq.saathi.utilityPackage.baseFiles;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.app_interfaces.MyEventListner;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.DialogUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the app's screens: progress dialogs, connectivity and error messages.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Obtained through DialogUtils.getInstance and separate from messageDialog; no method of this
     * class uses it.
     */
    public DialogUtils progressDialog = DialogUtils.getInstance();

    /** Told when the user retries after the no-internet message. */
    public MyEventListner myEventListner;

    /**
     * The dialog opened by showDialog, or null when none is open, so dismissDialog can be called
     * at any time.
     */
    private ProgressDialog messageDialog;

    /**
     * True for large and extra-large screens: the size bits are masked out of screenLayout and
     * compared, so a normal-size phone (SCREENLAYOUT_SIZE_NORMAL) gives false.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public void onErrorResponse(int requestCode, Throwable throwable, View view) {
        // A null throwable, or one without a message, shows nothing; requestCode and view are not
        // used here.
        if (throwable == null || throwable.getMessage() == null) {
            return;
        }
        // Any IOException, such as a failed connection, is shown as the no-network text instead of
        // its own message.
        String message = throwable instanceof IOException ? Constants.NO_NETWORK_CONNECTION : throwable.getMessage();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showDialog(String message) {
        // The old dialog is closed first, so a second call does not leave an earlier dialog open
        // with no reference to it.
        dismissDialog();
        messageDialog = new ProgressDialog(this);
        messageDialog.setMessage(message);
        messageDialog.setCancelable(false);
        messageDialog.show();
    }

    public void dismissDialog() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so the next showDialog starts from a
        // clean state.
        messageDialog = null;
    }

    public String getCurrentDateTime() {
        // A 12-hour clock with an AM/PM marker and a short month name, formatted in the device
        // locale.
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date());
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as offline, and so does a null active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showNotConnectedToInternet() {
        // The alert cannot be cancelled, so Retry is the only way to close it.
        new AlertDialog.Builder(this)
                .setMessage(Constants.NO_NETWORK_CONNECTION)
                .setCancelable(false)
                .setPositiveButton(R.string.retry, (dialog, which) -> {
                    dialog.dismiss();
                    if (myEventListner != null) {
                        // Retry is signalled with a null item, and the listener decides what to
                        // reload.
                        myEventListner.onItemClick(null);
                    }
                })
                .show();
    }
}
