/*
 * Sends a tap on a reminder row to the owning fragment's editReminder, passing the item bound at
 * construction; the clicked view itself is ignored.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.view.View;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ReminderItem;

public final class ReminderItemClickListener implements View.OnClickListener {
    public final ReminderFragment.ReminderViewHolder holder;
    public final ReminderItem item;

    public ReminderItemClickListener(ReminderFragment.ReminderViewHolder holder, ReminderItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        holder.fragment.editReminder(item);
    }
}
