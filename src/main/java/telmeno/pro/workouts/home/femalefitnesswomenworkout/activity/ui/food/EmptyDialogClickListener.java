/*
 * Dialog click listener whose onClick ignores both the dialog and the button index and returns at
 * once.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.food;

import android.content.DialogInterface;

/**
 * Button handler with no effect.
 */
public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
