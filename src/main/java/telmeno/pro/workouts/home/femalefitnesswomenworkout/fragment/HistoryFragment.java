/*
 * Shows the user's workout history as a calendar of marked days, a list of workouts and the time
 * and calorie totals for the chosen range. onViewCreated loads all history once from the workout
 * database, reverses it, and marks each entry's day on the calendar. It then starts a
 * LoadHistoryTask for the current month, and calendar month or day changes start new tasks. Each
 * task filters the in-memory list through loadWorkouts on a background thread, which also sets the
 * shared totals that onPostExecute displays. One task is kept in loadTask; a running one is
 * cancelled before a new one starts or when the fragment is destroyed.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryEntry;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryWorkoutObject;
import app.db.queries.AppPreferences;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.storage.WorkoutDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class HistoryFragment extends Fragment {
    /**
     * These views are assigned by HistoryFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind and are null before that.
     */
    MaterialCalendarView calendarView;
    RecyclerView mHistoryRc;
    TextView mMonth;
    TextView mDuration;
    TextView mCalories;
    ProgressBar mLoadingPrg;

    AdView mAdBanner;

    /**
     * Full history read once in onViewCreated; every load filters this list instead of querying
     * the database again.
     */
    List<HistoryEntry> workouts;
    WorkoutDatabase database;
    AppPreferences appPreferences;
    /**
     * Both formats use the device locale, so month names and abbreviations follow the system
     * language.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault());

    /**
     * Written by loadWorkouts on the background thread and read by onPostExecute on the main
     * thread; each load resets them to 0 before summing.
     */
    private int totalDuration;
    private int totalCalories;

    HistoryAdapter historyAdapter;
    private LoadHistoryTask loadTask;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With true the worker thread is interrupted, and AsyncTask calls onCancelled instead of
        // onPostExecute, so the views are not updated after destruction.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * The month is 0-based, as Calendar expects; a leap-year February, month 1, gives 29.
     */
    private int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // avoid rolling over into the next month when today is past the target month's last day
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void setupCalendar() {
        List<CalendarDay> calendarDays = new ArrayList<>();
        // Each entry becomes one CalendarDay; several workouts on one day give duplicates, which
        // the decorator's set merges.
        for (HistoryEntry history : workouts) {
            Date resultDate = new Date(history.timestamp);
            try {
                // Date counts years from 1900 and months from 0, as CalendarDay does; a March
                // timestamp gives month 2.
                final int year = resultDate.getYear() + 1900;
                final int month = resultDate.getMonth();
                final int day = resultDate.getDate();
                // Out-of-range parts are skipped with a toast instead of being passed to
                // CalendarDay.from.
                if (year >= 3000 || month < 0 || month > 11 || day <= 0 || day >= 32) {
                    Toast.makeText(getContext(), "Invalid date", Toast.LENGTH_SHORT).show();
                    continue;
                }
                CalendarDay calendarDay = CalendarDay.from(year, month, day);
                calendarDays.add(calendarDay);
            } catch (Exception e) {
                Toast.makeText(getContext(), "Invalid date", Toast.LENGTH_SHORT).show();
            }

        }

        // Today is selected and shown, matching the first load in setupHistoryList, which covers
        // the current month.
        HighlightDecorator decorator = new HighlightDecorator(calendarDays);
        CalendarDay selectedDay = CalendarDay.today();
        calendarView.setDateSelected(selectedDay, true);
        CalendarDay currentDay = CalendarDay.today();
        calendarView.setCurrentDate(currentDay, true);
        calendarView.addDecorator(decorator);


        // Each month change replaces a running load. Parameters follow LoadHistoryTask: fromDay,
        // toDay, 0-based month (as CalendarDay counts), year.
        calendarView.setOnMonthChangedListener((widget, date) -> {
            if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                loadTask.cancel(true);
                loadTask = null;
            }

            loadTask = new LoadHistoryTask();
            Integer[] param = new Integer[]{1, daysInMonth(date.getYear(), date.getMonth()), date.getMonth(), date.getYear()};
            loadTask.execute(param);
        });

        // Selecting a day loads only that day, which is passed as both fromDay and toDay.
        calendarView.setOnDateChangedListener((widget, date, selected) -> {
            if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                loadTask.cancel(true);
                loadTask = null;
            }

            loadTask = new LoadHistoryTask();
            Integer[] param = new Integer[]{date.getDay(), date.getDay(), date.getMonth(), date.getYear()};
            loadTask.execute(param);
        });
    }

    @SuppressLint("DefaultLocale")
    private void setupHistoryList() {
        historyAdapter = new HistoryAdapter();
        mHistoryRc.setAdapter(historyAdapter);
        // A one-column grid lays the rows out as a single vertical list.
        mHistoryRc.setLayoutManager(new GridLayoutManager(getContext(), 1));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        Drawable divider = getResources().getDrawable(R.drawable.custom_divider);
        dividerItemDecoration.setDrawable(divider);
        mHistoryRc.addItemDecoration(dividerItemDecoration);
        mHistoryRc.setNestedScrollingEnabled(false);
        // The first load spans the whole current month, from day 1 to the month's last day, for
        // example 30 in a 30-day month.
        Calendar calendar = Calendar.getInstance();
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
            loadTask = null;
        }

        loadTask = new LoadHistoryTask();
        Integer[] param = new Integer[]{1, calendar.getActualMaximum(Calendar.DATE), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.YEAR)};
        loadTask.execute(param);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_history, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Filters the in-memory workouts to the inclusive day range and sums their time in seconds and
     * their calories into the shared totals. The returned list keeps the order of workouts. It
     * runs inside doInBackground, off the main thread.
     */
    List<HistoryEntry> loadWorkouts(int fromDay, int toDay, int month, int year) {
        List<HistoryEntry> entries = new ArrayList<>();
        // The range runs from the first day's first millisecond to the last day's last one.
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.set(Calendar.YEAR, year);
        fromCalendar.set(Calendar.MONTH, month);
        fromCalendar.set(Calendar.DAY_OF_MONTH, fromDay);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.set(Calendar.YEAR, year);
        toCalendar.set(Calendar.MONTH, month);
        toCalendar.set(Calendar.DAY_OF_MONTH, toDay);
        toCalendar.set(Calendar.HOUR_OF_DAY, 23);
        toCalendar.set(Calendar.MINUTE, 59);
        toCalendar.set(Calendar.SECOND, 59);
        toCalendar.set(Calendar.MILLISECOND, 999);
        // The totals are reset here, so they cover only the entries this call returns.
        totalDuration = 0;
        totalCalories = 0;
        for (HistoryEntry entry : workouts) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(entry.timestamp);
            // Both ends are compared inclusively, so a workout at 23:59:59.999 on toDay still
            // counts.
            if (calendar.compareTo(fromCalendar) >= 0 && calendar.compareTo(toCalendar) <= 0) {
                totalDuration += entry.getWorkoutObject().getWorkoutTime();
                totalCalories += entry.calories;
                entries.add(entry);
            }
        }

        return entries;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // History is read on the main thread before setupCalendar and the first task, since both
        // need workouts to be set.
        database = WorkoutDatabase.getInstance(getContext(), "workout.db");
        workouts = database.getHistory();
        // Reversed in place, so the adapter rows appear in the opposite order to getHistory.
        Collections.reverse(workouts);
        mHistoryRc.setNestedScrollingEnabled(false);
        setupCalendar();
        setupHistoryList();
        setupAds();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.mn_history);
    }

    void setupAds(){
        appPreferences = new AppPreferences(getContext());
        // The banner starts hidden, and a request is made only when both ads and banner ads are
        // enabled.
        mAdBanner.setVisibility(View.GONE);
        if(appPreferences.isAdsEnabled()) {
            if(appPreferences.isBannerAdsEnabled()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdBanner.loadAd(adRequest);
                mAdBanner.setAdListener(new HistoryBannerAdListener(this));

            }
        }
    }

    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
        List<HistoryEntry> items = new ArrayList<>();

        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.history_item_layout, parent, false);
            return new HistoryViewHolder(itemView);
        }

        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        @Override
        public void onBindViewHolder(HistoryViewHolder holder, int position) {
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            HistoryEntry item = items.get(position);
            HistoryWorkoutObject workout = item.getWorkoutObject();
            holder.timeText.setText(dateFormat.format(new Date(workout.start)));
            // Whole hours are counted in the minutes, so 3725 seconds shows as 62:05.
            int minutes = item.getWorkoutObject().getWorkoutTime() / 60;
            int seconds = item.getWorkoutObject().getWorkoutTime() % 60;
            String duration = String.format("%02d:%02d", minutes, seconds);
            holder.durationText.setText(duration);
            holder.caloriesText.setText(String.format("%d kcal", item.calories));
            // Types 1 and 3 add the day number to the plan name and type 2 shows the name alone;
            // other types leave the text as it was.
            if (workout.type == 1) {
                holder.planNameText.setText(workout.namePlan + " - DAY " + workout.day);
            } else if (workout.type == 2) {
                holder.planNameText.setText(workout.namePlan);
            } else if (workout.type == 3) {
                holder.planNameText.setText(workout.namePlan + " - DAY " + workout.day);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Copies into the adapter's own list, so later changes to the caller's list show only
         * after setItems runs again.
         */
        void setItems(List<HistoryEntry> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        class HistoryViewHolder extends RecyclerView.ViewHolder {
            TextView timeText;
            TextView durationText;
            TextView planNameText;
            TextView caloriesText;

            HistoryViewHolder(View itemView) {
                super(itemView);
                timeText = itemView.findViewById(R.id.txt_time);
                durationText = itemView.findViewById(R.id.txt_duration);
                planNameText = itemView.findViewById(R.id.txt_plan_name);
                caloriesText = itemView.findViewById(R.id.txt_calories);
            }
        }
    }

    private class HighlightDecorator implements DayViewDecorator {

        /**
         * The set gives shouldDecorate a constant-time lookup for each day the calendar draws.
         */
        private final HashSet<CalendarDay> dates;

        HighlightDecorator(List<CalendarDay> calendarDays) {
            dates = new HashSet<>(calendarDays);
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_finish));
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadHistoryTask extends AsyncTask<Integer, Void, Void> {
        /**
         * Used only for the month label in onPostExecute.
         */
        Calendar calendar = Calendar.getInstance();
        List<HistoryEntry> workouts = new ArrayList<>();

        // params: fromDay, toDay, month (0-based), year
        @Override
        protected Void doInBackground(Integer... params) {
            // Day 1 is set before the month so the month cannot roll over, and a single-day load
            // still labels its own month.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, params[3]);
            calendar.set(Calendar.MONTH, params[2]);
            workouts = loadWorkouts(params[0], params[1], params[2], params[3]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            historyAdapter.setItems(workouts);
            // The total seconds become hours, minutes and seconds; 7384 gives 02:03:04s.
            int hours = totalDuration / 3600;
            int minutes = totalDuration % 3600 / 60;
            int seconds = totalDuration % 60;
            String textDuration = String.format("%02d:%02d:%02ds", hours, minutes, seconds);
            mDuration.setText(textDuration);
            // %4d pads calories to four characters, so 85 shows as two spaces, then 85, then kcal.
            mCalories.setText(String.format("%4d kcal", totalCalories));
            mMonth.setText(monthFormat.format(new Date(calendar.getTimeInMillis())));
            mHistoryRc.setVisibility(View.VISIBLE);
            mLoadingPrg.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mHistoryRc.setVisibility(View.GONE);
            mLoadingPrg.setVisibility(View.VISIBLE);
        }
    }
}
