/*
 * Shows the result of the selected day's query in the activity. The progress bar is hidden either
 * way. The list is then emptied and holds either one header for that day with its items, or
 * nothing, with the no-workout text shown instead.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import app.workout.adapter.HistoryAdapter;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDateWithItem;

import java.util.concurrent.TimeUnit;

public final class ActivityHistoryItemObserver implements Observer {
    public final HistoryActivity activity;

    public ActivityHistoryItemObserver(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public final void onChanged(Object result) {
        HistoryDateWithItem historyDateWithItem = (HistoryDateWithItem) result;
        activity.mProgressHistory.setVisibility(View.GONE);
        if (historyDateWithItem != null) {
            activity.mNoWorkoutText.setVisibility(View.GONE);
            Log.d("HAHA", "Get history on date");
            activity.adapter.clearItems();
            // The stored date counts whole days since the epoch; 19787 becomes 1709596800000 ms,
            // which the UTC format prints as 05/03/2024.
            long dayMillis = TimeUnit.DAYS.toMillis(historyDateWithItem.date.getDate());
            activity.adapter.addItem(new HistoryAdapter(activity.dateFormat.format(dayMillis), historyDateWithItem.historyItems));
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.adapter.clearItems();
            activity.adapter.notifyDataSetChanged();
            activity.mNoWorkoutText.setVisibility(View.VISIBLE);
            Log.d("HAHA", "Get history on date = null");
        }
    }
}
