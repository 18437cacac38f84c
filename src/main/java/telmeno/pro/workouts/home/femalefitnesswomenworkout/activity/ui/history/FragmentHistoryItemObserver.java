package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history;

import android.view.View;

import androidx.lifecycle.Observer;

import app.workout.adapter.HistoryAdapter;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDateWithItem;

import java.util.concurrent.TimeUnit;

/**
 * Fragment form of ActivityHistoryItemObserver: shows the entries of the selected day, or the
 * empty text when it has none.
 */
public final class FragmentHistoryItemObserver implements Observer {
    public final HistoryFragment fragment;

    public FragmentHistoryItemObserver(HistoryFragment historyFragment) {
        fragment = historyFragment;
    }

    @Override
    public final void onChanged(Object result) {
        HistoryDateWithItem historyDateWithItem = (HistoryDateWithItem) result;
        fragment.mProgressHistory.setVisibility(View.GONE);
        fragment.adapter.clearItems();
        if (historyDateWithItem != null) {
            fragment.mNoWorkoutText.setVisibility(View.GONE);
            long dayMillis = TimeUnit.DAYS.toMillis(historyDateWithItem.date.getDate());
            fragment.adapter.addItem(new HistoryAdapter(fragment.dateFormat.format(dayMillis), historyDateWithItem.historyItems));
        } else {
            fragment.mNoWorkoutText.setVisibility(View.VISIBLE);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
