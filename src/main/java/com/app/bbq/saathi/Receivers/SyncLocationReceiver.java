/*
 * Each time this broadcast arrives, location work is queued on FetchLocationService with the
 * incoming "tag" extra. An alarm is then armed to send the same broadcast back to this receiver 10
 * seconds later with the same tag. This makes a loop that keeps running on its own once started.
 */
package com.app.bbq.saathi.Receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.app.bbq.saathi.attendanceActivityPackage.FetchLocationService;

public class SyncLocationReceiver extends BroadcastReceiver {
    /**
     * Counts only the broadcasts seen by this receiver instance and is used just for the log line.
     */
    private int count = 0;
    public static final int requestCode = 100;

    @Override
    public void onReceive(Context context, Intent intent) {
        count++;
        Log.i("SyncLocation", "Pending Sync Broadcast Received"+count);

        FetchLocationService.enqueueWork(context, new Intent()
                .putExtra("tag", intent.getStringExtra("tag")));


        Intent syncIntent = new Intent(context, SyncLocationReceiver.class);
        syncIntent.putExtra("tag", intent.getStringExtra("tag"));
        // A fixed request code with FLAG_UPDATE_CURRENT makes this the same PendingIntent each
        // time, so its extras are updated in place and no second pending broadcast is made.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, requestCode, syncIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // On API 23 and later, a one-shot exact alarm that may fire in Doze; the loop continues
        // only because each delivery arms the next one.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC, System.currentTimeMillis() + 1000*10, pIntent);
        }else{
            // Below API 23 a repeating alarm every 10 s (1000 * 10 ms) is set, and each delivery
            // sets it again, replacing the earlier alarm for the same PendingIntent.
            alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 1000*10,1000 * 10, pIntent);
        }
    }
}
