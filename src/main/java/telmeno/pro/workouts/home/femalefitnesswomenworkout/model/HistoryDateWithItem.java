/*
 * Groups the history items of one HistoryDate and sums them. totalCalories adds each item's
 * clamped calories, totalDuration adds each getRealDuration value, and totalWorkout counts the
 * items; historyItems must be set before any of them is called.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

import java.util.List;

public class HistoryDateWithItem {
    public HistoryDate date;
    public List<HistoryItem> historyItems;

    public HistoryDateWithItem() { }

    public int totalCalories(){
        int sum = 0;
        for (HistoryItem item : historyItems){
            sum = sum +item.getCalories();
        }
        return sum;
    }

    public int totalDuration(){
        int sum = 0;
        for (HistoryItem item : historyItems)
            sum = sum + item.getRealDuration();
        return sum;
    }

    public int totalWorkout(){
        return historyItems.size();
    }
}
