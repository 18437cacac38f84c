/*
 * Dialog click handler that resets the per-day diet completion flags stored in the activity's
 * shared preferences and then refreshes the activity. The kind selects the behaviour, and the
 * target is cast to DietActivity only for kind 0.
 */
package ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.DietActivity;

/**
 * Kind 0 resets diet progress on a DietActivity; other kinds do nothing.
 */
public final class DietDialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DietDialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                DietActivity dietActivity = (DietActivity) this.target;
                // Clear the done flag of every diet day.
                for (int day = 0; day <= 30; day++) {
                    // Covers the keys "IS_DONE_DIET0" through "IS_DONE_DIET30", which is 31 days
                    // in total, each set to false rather than removed.
                    StringBuilder sb = new StringBuilder("IS_DONE_DIET");
                    sb.append(day);
                    String key = sb.toString();
                    SharedPreferences.Editor editor = dietActivity.appPreferences.editor;
                    editor.putBoolean(key, false);
                    // Committing inside the loop means one synchronous write per day, 31 writes in
                    // total.
                    editor.commit();
                }
                // Called directly once every flag is cleared, so the screen runs its restart logic
                // against the reset values.
                dietActivity.onRestart();
                return;
            default:
                return;
        }
    }
}
