/*
 * Fills the week-goal screen from a list of dated history entries each time the observed data
 * changes. Duration, calories and workout count are summed over every entry. Days with a passed
 * item are marked in the shared passedDays array, which is then handed to the week-day adapter
 * before the goal label is set.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment;

import androidx.lifecycle.Observer;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDateWithItem;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem;

import java.util.Arrays;
import java.util.List;

public final class WeekGoalObserver implements Observer {
    public final WeekGoalFragment fragment;
    public final long startTime;
    public final boolean[] passedDays;

    public WeekGoalObserver(WeekGoalFragment fragment, long startTime, boolean[] passedDays) {
        this.fragment = fragment;
        this.startTime = startTime;
        this.passedDays = passedDays;
    }

    @Override
    public final void onChanged(Object data) {
        List<HistoryDateWithItem> historyDateWithItems = (List<HistoryDateWithItem>) data;
        WeekGoalFragment f = fragment;
        int workouts = 0, cals = 0, totalDur = 0;
        // Each result marks the days afresh.
        Arrays.fill(passedDays, false);
        for (HistoryDateWithItem it : historyDateWithItems) {
            totalDur += it.totalDuration();
            cals += it.totalCalories();
            workouts += it.totalWorkout();
            // The difference between the entry's date and startTime picks the day slot; only
            // values below 7 are marked.
            int day = (int) (it.date.getDate() - startTime);
            for (HistoryItem item : it.historyItems) {
                if (day < 7 && item.isPassed()) passedDays[day] = true;
            }
        }
        // Formats a total in seconds as hours, minutes and seconds: e.g. 3725 gives 01:02:05.
        String time = String.format("%02d:%02d:%02d",
                totalDur / 3600, totalDur % 3600 / 60, totalDur % 60);
        f.mWorkouts.setText(String.valueOf(workouts));
        f.mMinutes.setText(time);
        f.mCalories.setText(String.format("%d", cals));
        int completed = 0;
        for (int day = 0; day < 7; day++) {
            if (passedDays[day]) completed++;
        }
        f.weekDayAdapter.passedDays = passedDays;
        f.weekDayAdapter.notifyDataSetChanged();
        // Shows the days completed over the stored weekly goal, which defaults to 5 when none is
        // saved, e.g. "3/5".
        f.tvGoalProgress.setText(String.format("%d/%d", completed, f.preferences.sharedPreferences.getInt("GOAL_OF_WEEK", 5)));
    }
}
