/*
 * Exercises the reminder screen and the alarms it sets. The first test opens Reminder from the
 * drawer and adds, switches off, re-times and deletes reminders through the same dialogs a user
 * sees. After each step it checks the list rows, the stored ReminderItem rows and the alarms
 * Robolectric's AlarmManager holds. The second test fires a scheduled alarm's PendingIntent by
 * hand and checks the notification it posts. pickTime answers the latest time picker, and row lays
 * the list out so its rows exist.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import app.db.queries.AppPreferences;
import com.google.android.material.navigation.NavigationView;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.MainActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.MainActivityTest;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.SplashActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ReminderItem;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.receiver.AlarmReceiver;

@RunWith(RobolectricTestRunner.class)
public class ReminderFragmentTest {
    @Before
    public void freshPreferences() {
        // Clears the static instance so AppPreferences builds a fresh one for this test rather
        // than reusing one from an earlier test.
        AppPreferences.instance = null;
    }

    static void pickTime(int hour, int minute) {
        // The latest dialog must be the time picker the previous click opened; idling afterwards
        // runs what its OK button posts.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Without a measure and layout the RecyclerView binds no rows, so
        // findViewHolderForAdapterPosition would give null; 480 by 1600 leaves room for the rows
        // these tests make.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int alarmHour(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Reads the trigger time back in the default time zone, the one Calendar.getInstance()
        // uses.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(alarm.getTriggerAtMs());
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    @Test
    public void addsSwitchesEditsAndDeletesReminders() {
        MainActivity activity = MainActivityTest.startFromLauncher().get();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_reminder, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ReminderFragment fragment = (ReminderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_main_layout);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        RecyclerView list = activity.findViewById(R.id.rc_reminder);

        activity.findViewById(R.id.btn_add_reminder).performClick();
        pickTime(7, 30);
        activity.findViewById(R.id.btn_add_reminder).performClick();
        pickTime(18, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("07:30", ((TextView) row(list, 0).findViewById(R.id.txt_reminder_time)).getText().toString());
        // A new reminder starts switched on.
        assertTrue(((CompoundButton) row(list, 1).findViewById(R.id.sw_reminder)).isChecked());
        // One alarm for each enabled reminder.
        assertEquals(2, alarms.getScheduledAlarms().size());

        // Switching the first off cancels its alarm and stores the flag
        row(list, 0).findViewById(R.id.sw_reminder).performClick();
        List<ReminderItem> stored = fragment.database.getReminders();
        assertFalse(stored.get(0).enabled);
        assertTrue(stored.get(1).enabled);
        assertEquals(1, alarms.getScheduledAlarms().size());
        // peek leaves the alarm in Robolectric's list, so the counts further down still see it.
        assertEquals(18, alarmHour(alarms.peekNextScheduledAlarm()));

        // A new time for a reminder that is off schedules nothing; one that is on moves its alarm
        row(list, 0).performClick();
        pickTime(8, 15);
        assertEquals("08:15", ((TextView) row(list, 0).findViewById(R.id.txt_reminder_time)).getText().toString());
        assertEquals(1, alarms.getScheduledAlarms().size());
        row(list, 1).performClick();
        pickTime(19, 45);
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The 18:00 alarm was replaced by one at hour 19, not joined by it.
        assertEquals(19, alarmHour(alarms.peekNextScheduledAlarm()));

        // Delete asks first; cancel keeps the reminder, OK removes it and its alarm
        row(list, 1).findViewById(R.id.btn_delete_reminder).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fragment.database.getReminders().size());
        row(list, 1).findViewById(R.id.btn_delete_reminder).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.mess_delete_reminder), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        stored = fragment.database.getReminders();
        assertEquals(1, stored.size());
        // The survivor is the first reminder, re-timed to 8:15.
        assertEquals(8, stored.get(0).hour);
        assertEquals(1, list.getAdapter().getItemCount());
        // No alarm is left: the deleted reminder's alarm is gone and the survivor is switched off.
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void firedAlarmPostsTheNotificationThatOpensTheApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ReminderItem item = new ReminderItem();
        item.id = 3;
        item.hour = 9;
        AlarmReceiver.setAlarm(context, item);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // getNextScheduledAlarm takes the alarm off Robolectric's list. Sending its PendingIntent
        // delivers it as if it had gone off, and the idle runs the receiver's work.
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(context.getString(R.string.txt_reminder_message), shadowOf(posted.get(0)).getContentText().toString());
        // Tapping the notification opens SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
