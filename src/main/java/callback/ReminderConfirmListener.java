/*
 * A dialog listener that holds the fragment and the reminder it acts on. The which argument is
 * ignored, and only kind 0 has an action, so for other kinds OK does nothing.
 */
package callback;

import android.content.DialogInterface;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.ReminderFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ReminderItem;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.receiver.AlarmReceiver;

/**
 * OK of a reminder dialog; kind 0 deletes the reminder: its alarm, its stored row and its list row.
 */
public final class ReminderConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ReminderFragment fragment;
    public final ReminderItem item;

    public ReminderConfirmListener(int kind, ReminderFragment fragment, ReminderItem item) {
        this.kind = kind;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                AlarmReceiver.cancelAlarm(fragment.context, item);
                fragment.database.deleteReminder(item.id);
                // Runs after the delete, so the reloaded list no longer holds the reminder.
                fragment.loadReminders();
                break;
        }
    }
}
