/*
 * Runs when the delete dialog's OK is pressed, and reaches the dao through the activity's view
 * model and its repository. Both deletes go as one task on the shared executor. They run after any
 * write already queued, and the click returns at once.
 */
package viewmodel;

import android.content.DialogInterface;

import app.db.queries.HistoryDao;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history.HistoryActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.HistoryDatabase;

/**
 * The OK of the history screen's delete dialog: deletes every history entry and date off the main
 * thread. The month list's observer then receives an empty result and empties the list and the
 * calendar marks. The screen passes kind 0, the only kind there is.
 */
public final class HistoryDialogClickListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;

    public HistoryDialogClickListener(HistoryActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Read on the click's thread, so the activity's viewModel must be set before the dialog is
        // shown.
        HistoryDao dao = activity.viewModel.repository.dao;
        HistoryDatabase.databaseWriteExecutor.execute(() -> {
            // Items are deleted before dates, within the one task.
            dao.deleteItems();
            dao.deleteDates();
        });
    }
}
