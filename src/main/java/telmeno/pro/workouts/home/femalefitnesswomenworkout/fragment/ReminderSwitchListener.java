/*
 * Keeps a reminder's alarm and its stored enabled flag in step with its switch. Checking schedules
 * the alarm through AlarmReceiver and writes 1; unchecking cancels the alarm and writes 0.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.widget.CompoundButton;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ReminderItem;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.receiver.AlarmReceiver;

public final class ReminderSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ReminderFragment.ReminderViewHolder holder;
    public final ReminderItem item;

    public ReminderSwitchListener(ReminderFragment.ReminderViewHolder holder, ReminderItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The alarm call and the database write both use the same bound item, so each change
        // affects only that reminder's id.
        if (isChecked) {
            AlarmReceiver.setAlarm(holder.fragment.context, item);
            holder.fragment.database.setReminderEnabled(item.id, 1);
        } else {
            AlarmReceiver.cancelAlarm(holder.fragment.context, item);
            holder.fragment.database.setReminderEnabled(item.id, 0);
        }
    }
}
