package com.pelneto.sample.alarm;

/**
 * The receiver AlarmUtils schedules and enables. Its ACTION_ALARM_NOTIFICATION broadcast is the
 * one MyAlarmReceiver already handles, so it adds nothing of its own.
 */
public class MyAlarmWidgetProvider extends MyAlarmReceiver {
}
