/*
 * Builds the dialogs that HomePageActivity shows for attendance, and picks the attendance status
 * icon. Punching out takes two steps: the attendance-out popup shows the employee's punch-in
 * details, and its button opens a confirmation dialog whose yes button reports the choice through
 * ClickEventListener. Both steps set the shared static ATTENDANCE_STATUS to 2, the code
 * setAttendanceImage shows as punched out. The other dialogs either bind the activity's viewModel
 * or show a fixed layout, and each dialog gets a transparent window background.
 */
package com.app.bbq.saathi.mainScreenActivityPackage;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.appModels.responseData.EmpAttendanceData;
import com.app.bbq.saathi.app_interfaces.ClickEventListener;
import com.app.bbq.saathi.databinding.LayoutPopupPunchingDetailsBinding;
import com.app.bbq.saathi.utilityPackage.BindingAdaptersKt;

public class HomeActivityUtilClass {

    Activity context;

    private static final int REQUEST_TAKE_PHOTO = 233;
    /**
     * Shared by every instance because it is static; its values follow setAttendanceImage's codes
     * of 0, 1 and 2.
     */
    static int ATTENDANCE_STATUS = 0 ;
    private static String TAG = HomeActivityUtilClass.class.getName();
    String currentPhotoPath;

    /**
     * Any status other than 0, 1 or 2 falls through the switch and leaves the current image as it
     * is.
     */
    public static void setAttendanceImage(HomePageActivity context, ImageView imageView, int attendanceStatus) {
        switch (attendanceStatus) {
            case 0://0 means not punch in
                imageView.setImageDrawable(context.getDrawable(R.drawable.attendance_red));
                break;
            case 1://1 means punch in
                imageView.setImageDrawable(context.getDrawable(R.drawable.attendance_green));
                break;
            case 2://2 means punch out
                imageView.setImageDrawable(context.getDrawable(R.drawable.attendance_gray));
                break;
        }
    }

    /**
     * Fills the popup from the given attendance record: the name, the punch-in time formatted
     * through BindingAdaptersKt.setPunchDateTime, and the location.
     */
    public void showPopupMarkAttendanceOut(HomePageActivity context, EmpAttendanceData empAttendanceData, ClickEventListener clickEventListener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent because the dialog, not a view group, supplies the window that
        // holds this view.
        final View dialogView = inflater.inflate(R.layout.layout_popup_attendance_out, null);
        dialogBuilder.setView(dialogView);
        final Dialog alertDialog = dialogBuilder.create();
        TextView markAttendanceOut = dialogView.findViewById(R.id.markAttendanceOut);
        TextView txtEmployeeName = dialogView.findViewById(R.id.nameTv);
        TextView txtPunchInTime = dialogView.findViewById(R.id.punchInTv);
        TextView txtDate = dialogView.findViewById(R.id.dateTv);
        TextView txtLoc = dialogView.findViewById(R.id.locTv);

        txtEmployeeName.setText(empAttendanceData.getName());
        BindingAdaptersKt.setPunchDateTime(txtPunchInTime, empAttendanceData.getPunch_in_time());
        txtLoc.setText(empAttendanceData.getLocation());

        markAttendanceOut.setOnClickListener(view -> {
            ATTENDANCE_STATUS = 2;
            // Closes this popup before opening the confirmation, so the two dialogs are never
            // stacked.
            alertDialog.dismiss();
            dialogAttendanceOutConfirm(context, clickEventListener);
        });
        // A transparent window lets the layout's own background and shape show instead of the
        // default dialog frame; create() must run first so the window exists.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

    }

    /**
     * Cancel only closes the dialog; yes records status 2 and passes 2 and 0 to the listener, and
     * only then closes the dialog.
     */
    public void dialogAttendanceOutConfirm(HomePageActivity context, ClickEventListener clickEventListener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.dialog_confirm_attendance_out, null);
        dialogBuilder.setView(dialogView);
        final Dialog alertDialog = dialogBuilder.create();
        TextView cancelTv = dialogView.findViewById(R.id.cancelTv);
        TextView yesTv = dialogView.findViewById(R.id.yesTv);

        cancelTv.setOnClickListener(view -> alertDialog.dismiss());

        yesTv.setOnClickListener(view -> {
            ATTENDANCE_STATUS = 2;
            // The 2 here matches the punched-out status code, so the caller can tell this event
            // apart from other itemClicked uses.
            clickEventListener.itemClicked(2, 0);
            alertDialog.dismiss();

        });
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

    }

    /**
     * The popup's contents come from the layout's binding expressions on the activity's viewModel,
     * so this method sets no text itself.
     */
    public void showPopupUserPunchingDetails(HomePageActivity context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        LayoutPopupPunchingDetailsBinding layoutPopupPunchingDetailsBinding =
                DataBindingUtil.inflate(inflater, R.layout.layout_popup_punching_details, null, false);
        dialogBuilder.setView(layoutPopupPunchingDetailsBinding.getRoot());
        final Dialog alertDialog = dialogBuilder.create();

        layoutPopupPunchingDetailsBinding.setViewModel(context.viewModel);

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

    }

    /**
     * No button here is given a click handler, so the dialog closes only in the AlertDialog
     * default ways, such as the back key or a touch outside it.
     */
    public void showNoStoreFoundPopup(HomePageActivity context) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogView = inflater.inflate(R.layout.layout_no_store_found, null);
        dialogBuilder.setView(dialogView);
        final Dialog alertDialog = dialogBuilder.create();

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

    }

}
