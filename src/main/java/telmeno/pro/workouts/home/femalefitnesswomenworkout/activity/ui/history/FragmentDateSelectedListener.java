/*
 * Reacts to a day being picked on the fragment's calendar by turning it into a UTC day count and
 * observing that day's entries. Deselection events are ignored. The progress bar is shown before
 * the query is started.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.history;

import android.util.Log;
import android.view.View;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class FragmentDateSelectedListener implements OnDateSelectedListener {

    public final HistoryFragment fragment;

    public FragmentDateSelectedListener(HistoryFragment historyFragment) {
        fragment = historyFragment;
    }


    @Override
    public final void onDateSelected(MaterialCalendarView widget, CalendarDay calendarDay, boolean selected) {
        if (selected) {
            // Only year, month and day are set, so the time of day stays the current one; toDays
            // drops it, and 5 March 2024 gives 19787.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.set(Calendar.YEAR, calendarDay.getYear());
            calendar.set(Calendar.MONTH, calendarDay.getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, calendarDay.getDay());
            // Whole days since the epoch in UTC, in the same unit as the month range query.
            long day = TimeUnit.MILLISECONDS.toDays(calendar.getTimeInMillis());
            Log.d("HAHA", "get history on :" + day);
            fragment.mProgressHistory.setVisibility(View.VISIBLE);
            // The fragment's view is the lifecycle owner, and the day before's observer is
            // replaced. The result goes to FragmentHistoryItemObserver.
            if (fragment.dayHistory != null) {
                fragment.dayHistory.removeObservers(fragment.getViewLifecycleOwner());
            }
            // A new LiveData comes from the DAO for each pick; it is stored so the next pick can
            // detach its observer.
            fragment.dayHistory = fragment.viewModel.repository.dao.getDatesOn(day);
            fragment.dayHistory.observe(fragment.getViewLifecycleOwner(), new FragmentHistoryItemObserver(fragment));
        }
    }

}
