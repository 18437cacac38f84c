/*
 * Shows the user's workout history as a calendar and a monthly list. onCreate loads every history
 * entry from the workout database and reverses their order. setupCalendar then marks each entry's
 * day on the calendar, and setupStats lists the current month with its summed duration and
 * calories. loadMonth does the month filtering and also writes the month heading and the
 * totalDuration and totalCalories fields, so those fields only hold values after it has run. Ads
 * load only when both preference checks pass.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryEntry;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryWorkoutObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import app.db.queries.AppPreferences;
import app.db.queries.ContentLoader;
import app.db.queries.LanguageHelper;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.storage.WorkoutDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class HistoryActivity extends AppCompatActivity {

    /**
     * All history entries, in the reverse of the order getHistory returns. setupCalendar and
     * loadMonth both read this list, so it must be set before either of them runs.
     */
    List<HistoryEntry> workouts;

    /**
     * Filled only by loadMonth. The duration is in seconds.
     */
    int totalDuration;
    int totalCalories;

    MaterialCalendarView calendarView;
    HistoryAdapter adapter;

    TextView monthText, durationText, caloriesText;
    RecyclerView recyclerView;

    WorkoutDatabase workoutDb;
    AppPreferences settings;

    private SimpleDateFormat timeFormat = new SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault());
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

    AdView adView;

    /**
     * Builds one CalendarDay per entry. Several workouts on the same day give equal days, and
     * these collapse into one entry in the decorator's set.
     */
    private void setupCalendar()
    {
        List<CalendarDay> dates = new ArrayList<>();

        for(HistoryEntry entry : workouts)
        {
            Date date = new Date(entry.timestamp);
            // Date.getYear() is years since 1900 and getDate() is the day of the month
            dates.add(CalendarDay.from(date.getYear() + 1900, date.getMonth(), date.getDate()));
        }

        // The decorator copies the day list once, so entries added after this call are not
        // highlighted.
        HighlightDecorator highlightDecorator = new HighlightDecorator(dates);

        calendarView.addDecorator(highlightDecorator);
        calendarView.setOnMonthChangedListener(new HistoryMonthChangedListener(this));
    }

    List<CategoryObject> plans;

    @SuppressLint("DefaultLocale")
    private void setupStats()
    {
        ContentLoader loader = new ContentLoader(this);

        plans = loader.loadPlans();

        adapter = new HistoryAdapter();

        recyclerView.setAdapter(adapter);
        // A grid with a span count of 1 lays the rows out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this,1));

        DividerItemDecoration itemDecor = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(getResources().getDrawable(R.drawable.custom_divider));

        recyclerView.addItemDecoration(itemDecor);
        recyclerView.setNestedScrollingEnabled(false);

        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is 0-based, and loadMonth passes it back into Calendar.MONTH, so both
        // sides use the same base.
        List<HistoryEntry> history = loadMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));

        adapter.setItems(history);

        // Seconds are shown as minutes:seconds, whole hours counted in the minutes. For example,
        // 125 shows as "02:05" and 3725 as "62:05".
        durationText.setText(String.format("%02d:%02d", totalDuration / 60, totalDuration % 60));
        // Calories are stored in kcal; %.0f shows them without decimals.
        caloriesText.setText(String.format("%.0f kcal", (float)totalCalories));
    }

    /**
     * The ad view starts hidden and stays hidden in this method. An ad is requested, and the
     * listener attached, only when both isAdsEnabled and canShowAds return true.
     */
    void setupAds()
    {
        settings = new AppPreferences(this);

        adView = findViewById(R.id.adView);
        adView.setVisibility(View.GONE);

        if(settings.isAdsEnabled())
        {
            if (settings.canShowAds()) {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();

                adView.loadAd(adRequest);
                adView.setAdListener(new HistoryAdListener(this));
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(newBase);
        String language = prefs.getString("ST_LANGUAGE", "");
        // A value of fewer than two characters falls back to the device language. The others keep
        // only the first two characters, so "en_US" gives "en".
        if(language.isEmpty() || language.length() < 2)
            language = Locale.getDefault().getLanguage();
        else
            language = language.substring(0,2);
        // The language is applied to the context before super stores it, so the activity's
        // resources resolve in that language.
        super.attachBaseContext(LanguageHelper.applyLanguage(newBase, language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        calendarView = findViewById(R.id.calendarView);
        recyclerView = findViewById(R.id.rc_history);
        recyclerView.setNestedScrollingEnabled(false);
        monthText = findViewById(R.id.txt_month);
        durationText = findViewById(R.id.txt_duration);
        caloriesText = findViewById(R.id.txt_calories);

        // ReportActivity opens the same "workout.db".
        workoutDb = WorkoutDatabase.getInstance(this, "workout.db");

        workouts = workoutDb.getHistory();
        // The reverse is done in place. loadMonth keeps list order, so the adapter shows entries
        // backwards relative to getHistory.
        Collections.reverse(workouts);

        setupCalendar();
        setupStats();
        setupAds();
    }

    // Collects the entries of the given month and sums their duration and calories
    List<HistoryEntry> loadMonth(int month, int year)
    {
        // Entries are added in the order of workouts, so the month list keeps that reversed order.
        List<HistoryEntry> result = new ArrayList<>();

        // The lower bound is midnight on the 1st of the month, in the default time zone.
        Calendar currentTime = Calendar.getInstance();
        currentTime.set(Calendar.YEAR, year);
        currentTime.set(Calendar.MONTH, month);
        currentTime.set(Calendar.DAY_OF_MONTH, 1);
        currentTime.set(Calendar.HOUR_OF_DAY, 0);
        currentTime.set(Calendar.MINUTE, 0);
        currentTime.set(Calendar.SECOND, 0);
        currentTime.set(Calendar.MILLISECOND, 0);

        // Every call rewrites the month heading, for example "March 2024" with the default
        // locale's month name.
        monthText.setText(monthFormat.format(new Date(currentTime.getTimeInMillis())));

        Calendar nextMonthTime = Calendar.getInstance();
        nextMonthTime.set(Calendar.YEAR, year);
        // Calendar is lenient. For December (month 11), month + 1 = 12 rolls over to January of
        // year + 1, so the upper bound is midnight on 1 January of the next year.
        nextMonthTime.set(Calendar.MONTH, month + 1);
        nextMonthTime.set(Calendar.DAY_OF_MONTH, 1);
        nextMonthTime.set(Calendar.HOUR_OF_DAY, 0);
        nextMonthTime.set(Calendar.MINUTE, 0);
        nextMonthTime.set(Calendar.SECOND, 0);
        nextMonthTime.set(Calendar.MILLISECOND, 0);

        // The totals are reset so that repeated calls for other months do not add onto earlier
        // sums.
        totalDuration = 0;
        totalCalories = 0;

        for(HistoryEntry entry : workouts)
        {
            Calendar entryTime = Calendar.getInstance();
            entryTime.setTimeInMillis(entry.timestamp);

            // The range is half-open: an entry at exactly midnight on the 1st of the next month
            // counts toward the next month.
            if((entryTime.compareTo(currentTime) >= 0) && (entryTime.compareTo(nextMonthTime) < 0)) {

                totalDuration += entry.duration;
                totalCalories += entry.calories;

                result.add(entry);
            }
        }

        return result;
    }

    /**
     * Keeps its own list. setItems copies into it rather than keeping the caller's list.
     */
    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

        List<HistoryEntry> items;

        HistoryAdapter()
        {
            items = new ArrayList<>();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        @Override
        public void onBindViewHolder(HistoryViewHolder holder, int position) {

            // The time text uses the workout object's start, not entry.timestamp, which the
            // calendar and month filter use.
            HistoryEntry currentEntry = items.get(position);
            HistoryWorkoutObject workoutObject = currentEntry.getWorkoutObject();

            holder.timeText.setText(timeFormat.format(new Date(workoutObject.start)));
            holder.durationText.setText(String.format("%02d:%02d", currentEntry.duration / 60, currentEntry.duration % 60));
            holder.caloriesText.setText(String.format("%.0f kcal", (float)currentEntry.calories));

            // Type 1 adds " - DAY " and the day number, and type 2 shows only the plan name. Any
            // other type leaves planNameText as it was.
            switch(workoutObject.type) {
                case 1:
                    holder.planNameText.setText(workoutObject.namePlan + " - DAY " + workoutObject.day);
                    break;
                case 2:
                    holder.planNameText.setText(workoutObject.namePlan);
                    break;
            }
        }

        void setItems(List<HistoryEntry> newItems)
        {
            // The list is cleared and refilled in place, then notifyDataSetChanged redraws every
            // row.
            items.clear();
            items.addAll(newItems);

            notifyDataSetChanged();
        }

        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.history_item_layout, parent, false);

            return new HistoryViewHolder(itemView);
        }

        class HistoryViewHolder extends RecyclerView.ViewHolder {

            TextView timeText, durationText, planNameText, caloriesText;

            HistoryViewHolder(View v)
            {
                super(v);

                timeText = v.findViewById(R.id.txt_time);
                durationText = v.findViewById(R.id.txt_duration);
                planNameText = v.findViewById(R.id.txt_plan_name);
                caloriesText = v.findViewById(R.id.txt_calories);
            }
        }
    }

    /**
     * Uses a HashSet of days, so each day cell is checked with one lookup. Every matching day gets
     * the bg_finish background.
     */
    private class HighlightDecorator implements DayViewDecorator {
        private final HashSet<CalendarDay> highlightedDays;

        HighlightDecorator(Collection<CalendarDay> highlightedDays) {
            this.highlightedDays = new HashSet<>(highlightedDays);
        }

        @Override public boolean shouldDecorate(CalendarDay day) {
            return highlightedDays.contains(day);
        }

        @Override public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_finish));
        }
    }
}
