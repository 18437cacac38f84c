/*
 * Asks for confirmation before deleting a reminder. A click opens an AlertDialog whose OK button
 * hands the fragment and the item to a ReminderConfirmListener built with 0. Cancel has no
 * listener and only closes the dialog.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import callback.ReminderConfirmListener;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ReminderItem;

public final class ReminderDeleteClickListener implements View.OnClickListener {
    public final ReminderFragment.ReminderViewHolder holder;
    public final ReminderItem item;

    public ReminderDeleteClickListener(ReminderFragment.ReminderViewHolder holder, ReminderItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ReminderFragment fragment = holder.fragment;
        // The dialog uses the holder's fragment context, so the fragment must still be attached
        // when the click arrives.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setMessage(fragment.getString(R.string.mess_delete_reminder));
        builder.setNegativeButton(fragment.getString(android.R.string.cancel), null);
        builder.setPositiveButton(fragment.getString(android.R.string.ok),
                new ReminderConfirmListener(0, fragment, item));
        builder.show();
    }
}
