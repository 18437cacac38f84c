/*
 * Drives the daily reminders. setAlarm and cancelAlarm each take a ReminderItem, and both build
 * the same broadcast PendingIntent from its id, so a cancel finds the alarm that a set made. When
 * an alarm goes off, the system delivers that broadcast to onReceive. onReceive makes sure the
 * notification channel exists and posts one notification that opens the app's launcher screen.
 * Every reminder posts under the same notification id, so a later reminder replaces an earlier one
 * still on show.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.receiver;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ReminderItem;

/**
 * Schedules each reminder as a daily alarm and, when one fires, posts the notification that opens
 * the app.
 */
public class AlarmReceiver extends BroadcastReceiver {
    static final String CHANNEL_ID = "workout_reminder";
    static final int NOTIFICATION_ID = 1;

    // One pending intent per reminder id, so each reminder's alarm is set and cancelled on its own.
    static PendingIntent alarmIntent(Context context, ReminderItem item) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // FLAG_UPDATE_CURRENT reuses a matching pending intent for this id instead of making a
        // second one. This lets setAlarm replace the reminder's alarm and lets cancelAlarm find
        // it.
        return PendingIntent.getBroadcast(context, item.id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Fires at the reminder's time every day, from the next time that is still ahead. Setting it
     * again replaces the reminder's earlier alarm.
     */
    public static void setAlarm(Context context, ReminderItem item) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, item.hour);
        calendar.set(Calendar.MINUTE, item.minute);
        // Seconds and milliseconds are cleared so the alarm fires at the start of the minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time already passed today, or exactly now, moves to tomorrow. At 09:30 a reminder for
        // 08:00 first fires tomorrow at 08:00, while one for 10:00 fires today.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, alarmIntent(context, item));
    }

    public static void cancelAlarm(Context context, ReminderItem item) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelling needs a pending intent equal to the one that was set, and alarmIntent gives
        // that for the same id. The intent carries no extras, so only the id tells reminders
        // apart.
        alarmManager.cancel(alarmIntent(context, item));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating a channel that already exists does not
        // duplicate it, so creating it on every alarm keeps it present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.txt_reminder_channel),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The launcher screen of this package starts the app.
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // setAutoCancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.txt_reminder_message))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
