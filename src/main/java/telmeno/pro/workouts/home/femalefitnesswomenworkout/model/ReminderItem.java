/*
 * Plain fields for one reminder; getReminders fills id from the row id of the reminders table.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.model;

/**
 * A daily workout reminder: its time of day and whether its alarm is on.
 */
public class ReminderItem {
    public int id;
    public int hour;
    public int minute;
    public boolean enabled;
}
