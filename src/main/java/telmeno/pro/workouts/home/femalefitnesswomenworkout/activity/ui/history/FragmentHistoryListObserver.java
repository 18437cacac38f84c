package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history;

import android.view.View;

import androidx.lifecycle.Observer;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import app.workout.adapter.HistoryAdapter;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDateWithItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Fragment form of ActivityHistoryListObserver: fills the month list, newest day first, and adds
 * the dot decorator for the days that have entries. An empty month empties the list, clears the
 * calendar's decorators and shows the empty text.
 */
public final class FragmentHistoryListObserver implements Observer {
    public final HistoryFragment fragment;

    public FragmentHistoryListObserver(HistoryFragment historyFragment) {
        fragment = historyFragment;
    }

    @Override
    public final void onChanged(Object result) {
        List<HistoryDateWithItem> historyDateWithItems = (List<HistoryDateWithItem>) result;
        fragment.mProgressHistory.setVisibility(View.GONE);
        fragment.adapter.clearItems();
        if (historyDateWithItems.size() > 0) {
            fragment.mNoWorkoutText.setVisibility(View.GONE);
            Collections.reverse(historyDateWithItems);
            ArrayList<CalendarDay> daysWithItems = new ArrayList<>();
            for (HistoryDateWithItem historyDateWithItem : historyDateWithItems) {
                long dayMillis = TimeUnit.DAYS.toMillis(historyDateWithItem.date.getDate());
                // The stored day is counted in UTC, so its midnight is read there.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.setTimeInMillis(dayMillis);
                daysWithItems.add(CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)));
                fragment.adapter.addItem(new HistoryAdapter(fragment.dateFormat.format(dayMillis), historyDateWithItem.historyItems));
            }
            fragment.calendarView.addDecorator(fragment.new FragmentHighlightDecorator(daysWithItems));
        } else {
            fragment.calendarView.removeDecorators();
            fragment.mNoWorkoutText.setVisibility(View.VISIBLE);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
