/*
 * Gives the older screens one object for workouts, weights and reminders. Workout and weight calls
 * hand their Room work through run to HistoryDatabase's single-thread executor and block until it
 * is done. A failure there comes back as IllegalStateException. Reminder calls go straight to a
 * plain SQLite table on the caller's thread. addHistory and getHistory convert between the older
 * HistoryEntry form and the HistoryItem rows that the history screens read.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.room.RoomSQLiteQuery;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import app.db.queries.HistoryDao;
import app.db.queries.HistoryItemsCallable;
import app.db.queries.UserDao;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.Exercise;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDate;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryEntry;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryWorkoutObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ReminderItem;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.UserObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.HistoryDatabase;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.UserDatabase;

/**
 * The older screens' store. Workouts go to and come from the Room history database, so a workout
 * saved here shows in every history screen and one saved by the newer player shows here; weights
 * come from the user database. Each call waits for its work on the database executor. Reminders
 * are kept in their own table in the database file the screens name.
 */
public class WorkoutDatabase {
    /**
     * The shared instance: create always replaces it, and getInstance makes one only when none
     * exists.
     */
    private static WorkoutDatabase instance;

    private final HistoryDao history;
    private final UserDao users;
    private final ReminderOpenHelper reminders;

    private WorkoutDatabase(Context context, String name) {
        this.history = HistoryDatabase.getDatabase(context).getHistoryDao();
        this.users = UserDatabase.getDatabase(context).userDao();
        // The helper opens the file only on the first reminder call, through getReadableDatabase
        // or getWritableDatabase.
        this.reminders = new ReminderOpenHelper(context, name);
    }

    /**
     * name is the file that holds the reminders; workouts and weights are kept in the history and
     * user databases.
     */
    public static synchronized WorkoutDatabase create(Context context, String name) {
        // Each call builds a new instance and drops the old one, whatever name it had. Passing the
        // application context keeps an Activity from being held by the singleton.
        instance = new WorkoutDatabase(context.getApplicationContext(), name);
        return instance;
    }

    public static synchronized WorkoutDatabase getInstance(Context context, String name) {
        if (instance == null) {
            // The name counts only when no instance exists yet; after that, the file first named
            // stays in use.
            create(context, name);
        }
        return instance;
    }

    /**
     * Saves the workout as a HistoryItem of its start day, named as the history screens show it
     * (the plan name, with the day for week and day plans), and adds the day.
     */
    public void addHistory(HistoryEntry entry) {
        HistoryWorkoutObject workout = entry.getWorkoutObject();
        final HistoryItem item = new HistoryItem();
        // Type 2 keeps the plan name alone, and any other type appends the day, so plan "Legs" on
        // day 3 is stored as "Legs - DAY 3".
        item.setName(workout.type == 2 ? workout.namePlan : workout.namePlan + " - DAY " + workout.day);
        item.setStartTime(workout.start);
        item.setEndTime(workout.end);
        // The readable start uses the device's locale and time zone as they are at the time of
        // saving.
        item.setStart(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(workout.start));
        // Whole days since the epoch in UTC, so a timestamp of 86,400,000 ms gives day 1. The same
        // day number keys the HistoryDate.
        item.setDate(TimeUnit.MILLISECONDS.toDays(entry.timestamp));
        item.setDuration(entry.duration);
        item.setCalories(entry.calories);
        // Every workout saved here counts as passed.
        item.setPassed(true);
        item.setProgramId(workout.plan);
        // the newer player counts plan days from 0
        item.setDayIndex(workout.day - 1);
        // The item and the date go in as one task on the executor, item first, and the caller
        // waits for both.
        run(() -> {
            history.insertItem(item);
            // There is one date per day with workouts. A second workout that day inserts the same
            // date again, and what happens to that duplicate rests with HistoryDao.
            history.insertDate(new HistoryDate(item.getDate()));
            return null;
        });
    }

    /**
     * Every saved workout, oldest first. The stored name already carries the day, so each comes
     * back as a plan of type 2 (shown by its name), with its exercise time as one record.
     */
    @SuppressWarnings("unchecked")
    public List<HistoryEntry> getHistory() {
        // The query takes no bind arguments, hence the 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM HistoryItem", 0);
        // HistoryItemsCallable runs the query on the executor; the double cast only retypes its
        // result as a list of HistoryItem.
        List<HistoryItem> items = run((Callable<List<HistoryItem>>) (Callable<?>) new HistoryItemsCallable(history, query, 0));
        List<HistoryEntry> entries = new ArrayList<>();
        for (HistoryItem item : items) {
            HistoryWorkoutObject workout = new HistoryWorkoutObject();
            workout.namePlan = item.getName();
            workout.type = 2;
            workout.plan = item.getProgramId();
            // Converts back from the 0-based day index, the reverse of addHistory, so a stored 2
            // gives day 3.
            workout.day = item.getDayIndex() + 1;
            workout.start = item.getStartTime();
            workout.end = item.getEndTime();
            workout.calories = item.getCalories();
            // The duration is in seconds, so 90 gives one exercise from the start to the start
            // plus 90,000 ms.
            workout.exercises.add(new Exercise(item.getStartTime(), item.getStartTime() + item.getDuration() * 1000L, 0));
            entries.add(new HistoryEntry(workout));
        }
        return entries;
    }

    /**
     * The weight records, oldest day first.
     */
    public List<UserObject> getWeights() {
        // The rows are copied into a new ArrayList on the executor, so the caller may change the
        // list freely.
        return run(() -> new ArrayList<>(users.getAll()));
    }

    /**
     * The reminders in the order they were added.
     */
    public List<ReminderItem> getReminders() {
        List<ReminderItem> items = new ArrayList<>();
        try (Cursor cursor = reminders.getReadableDatabase().rawQuery(
                "SELECT id, hour, minute, enabled FROM reminders ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                ReminderItem item = new ReminderItem();
                item.id = cursor.getInt(0);
                item.hour = cursor.getInt(1);
                item.minute = cursor.getInt(2);
                // Any stored value other than 1 reads as off.
                item.enabled = cursor.getInt(3) == 1;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Stores a new reminder and returns its id.
     */
    public int addReminder(ReminderItem item) {
        ContentValues values = new ContentValues();
        values.put("hour", item.hour);
        values.put("minute", item.minute);
        values.put("enabled", item.enabled ? 1 : 0);
        // insert returns the new row id as a long, or -1 when the insert fails; the result is cast
        // to int.
        return (int) reminders.getWritableDatabase().insert("reminders", null, values);
    }

    // Stores the reminder's new time.
    public void updateReminder(ReminderItem item) {
        ContentValues values = new ContentValues();
        values.put("hour", item.hour);
        values.put("minute", item.minute);
        // Only hour and minute change, and enabled keeps its stored value. An id with no row
        // updates nothing.
        reminders.getWritableDatabase().update("reminders", values, "id = ?",
                new String[]{String.valueOf(item.id)});
    }

    /**
     * enabled is 1 for on, 0 for off.
     */
    public void setReminderEnabled(int id, int enabled) {
        ContentValues values = new ContentValues();
        values.put("enabled", enabled);
        // Updating an id that has no row changes nothing and raises no error.
        reminders.getWritableDatabase().update("reminders", values, "id = ?",
                new String[]{String.valueOf(id)});
    }

    public void deleteReminder(int id) {
        // Deletes the row only; any alarm set for this id stays until AlarmReceiver.cancelAlarm is
        // called for it.
        reminders.getWritableDatabase().delete("reminders", "id = ?",
                new String[]{String.valueOf(id)});
    }

    private static <T> T run(Callable<T> work) {
        try {
            // get blocks until the task ends. Tasks queue behind any other work on the same
            // single-thread executor, so they run in the order they were submitted.
            return HistoryDatabase.databaseWriteExecutor.submit(work).get();
        } catch (InterruptedException | ExecutionException e) {
            // Both interruption and a failure inside the task come out as this unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }

    // The reminders table.
    static class ReminderOpenHelper extends SQLiteOpenHelper {
        ReminderOpenHelper(Context context, String name) {
            // Version 1 with no cursor factory; onCreate runs once, when the file is first
            // created.
            super(context, name, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT keeps ids rising and never reuses the id of a deleted reminder, so the
            // id of an old alarm cannot land on a new reminder.
            db.execSQL("CREATE TABLE reminders (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " hour INTEGER NOT NULL, minute INTEGER NOT NULL, enabled INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
