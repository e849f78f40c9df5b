package com.app.bbq.saathi.attendanceActivityPackage;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.app.bbq.saathi.attendanceActivityPackage.attendence.MCalenderDialog;

/**
 * The older adapter's name for a team member's month calendar: it opens MCalenderDialog for that
 * employee. The context must be the hosting FragmentActivity.
 */
public class CalendarDialog {

    public void openDialog(Context context, String empId) {
        MCalenderDialog dialog = new MCalenderDialog();
        Bundle bundle = new Bundle();
        bundle.putString("empId", empId);
        dialog.setArguments(bundle);
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "dialog");
    }
}
