/*
 * Schedules or cancels a repeating alarm that broadcasts "ACTION_ALARM_NOTIFICATION" to
 * MyAlarmWidgetProvider, with its period taken from the "hour:minute" delay stored in
 * SharePreUtils. create and cancelAlarm build the same intent with the same request code, so
 * cancelling matches the scheduled PendingIntent, and each switches the MyAlarmWidgetProvider
 * component on or off to match.
 */
package com.pelneto.sample.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Log;

import com.pelneto.sample.utils.SharePreUtils;

public class AlarmUtils {
    /**
     * Request code shared by create and cancelAlarm; cancel only matches if both use the same
     * value.
     */
    private static int INDEX = 1;

    public static void create(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(context, MyAlarmWidgetProvider.class);
        myIntent.setAction("ACTION_ALARM_NOTIFICATION");
        PendingIntent pendingIntent= PendingIntent.getBroadcast(context, INDEX, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // repeat delay stored as "hour:minute"
        String time = SharePreUtils.getTimeDelayVoca(context);
        String[] sp = time.split(":");
        int hour = Integer.parseInt(sp[0]);
        int minute = Integer.parseInt(sp[1]);

        Log.e("Suong time", hour+" - "+minute);
        // The interval is built in seconds, then turned into milliseconds: "1:30" gives 60*60*1 +
        // 60*30 = 5400 s, and "0:15" gives 60*15 = 900 s, so 900000 ms.
        int interval = 60;
        if(hour!=0){
            interval = interval*60*hour;
            interval = interval+ 60*minute; // second
        }else{
            interval = interval*minute;
        }

        interval = interval*1000;

        if(alarmManager != null){
            // Cancelling first drops any earlier schedule, so calling create again replaces the
            // alarm rather than adding another. The first firing comes one interval from now on
            // the elapsed-time clock, which does not wake the device.
            alarmManager.cancel(pendingIntent);
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, interval, pendingIntent);
            setBootReceiverEnabled(context, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
        }
    }

    public static void cancelAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(context, MyAlarmWidgetProvider.class);
        myIntent.setAction("ACTION_ALARM_NOTIFICATION");
        PendingIntent pendingIntent= PendingIntent.getBroadcast(context, INDEX, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        if(alarmManager != null){
            alarmManager.cancel(pendingIntent);
            setBootReceiverEnabled(context, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        }
    }

    /**
     * Enable/disable receiver
     *
     * @param enable component enabled state to set
     */
    private static void setBootReceiverEnabled(Context context, int enable) {
        ComponentName receiver = new ComponentName(context, MyAlarmWidgetProvider.class);
        PackageManager pm = context.getPackageManager();

        // DONT_KILL_APP keeps the app's process running while the component state changes.
        pm.setComponentEnabledSetting(receiver,
                enable, // COMPONENT_ENABLED_STATE_ENABLED DISABLE
                PackageManager.DONT_KILL_APP);
    }
}
