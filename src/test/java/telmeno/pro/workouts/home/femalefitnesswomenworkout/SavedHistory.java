/*
 * Shared setup and look-ups for the history and report tests. clear and save run their database
 * work on HistoryDatabase's write executor and block until it finishes, so a test sees the rows
 * right after the call. at gives the calendar moments that save stores and that dayView looks up,
 * so the two agree on which day each workout falls. The view helpers walk the view tree
 * recursively and read the calendar's private day fields through reflection. await pumps the main
 * looper while the databases answer on their own threads.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.db.queries.HistoryDao;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryDate;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.HistoryDatabase;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.utils.UserDatabase;

/**
 * Setup and look-ups shared by the history and report tests: workouts saved in the history
 * database, and the calendar's day views.
 */
public final class SavedHistory {
    private SavedHistory() {
    }

    /**
     * Empties the saved history and weights, which the databases keep from one test to the next.
     */
    public static void clear(Context context) throws Exception {
        // Both databases come from getDatabase singletons and outlive a single test, so their rows
        // must be deleted rather than the database rebuilt.
        HistoryDao dao = HistoryDatabase.getDatabase(context).getHistoryDao();
        SupportSQLiteDatabase users = UserDatabase.getDatabase(context).getOpenHelper().getWritableDatabase();
        // get() blocks until the deletes are done and rethrows any failure from the executor
        // wrapped in an ExecutionException.
        HistoryDatabase.databaseWriteExecutor.submit(() -> {
            dao.deleteItems();
            dao.deleteDates();
            // Weights live in another database's UserObject table, emptied with raw SQL through
            // its open helper.
            users.execSQL("DELETE FROM UserObject");
        }).get();
    }

    /**
     * Saves two workouts on the 5th of this month (10 and 20 min, 100 and 200 kcal), one on the
     * 12th (15 min, 150 kcal) and one on the 20th of the month before (5 min, 50 kcal).
     */
    public static void save(Context context) throws Exception {
        HistoryDao dao = HistoryDatabase.getDatabase(context).getHistoryDao();
        HistoryDatabase.databaseWriteExecutor.submit(() -> {
            // Two items share the 5th, so that day's totals add up to 30 min and 300 kcal.
            add(dao, 0, 5, 600, 100);
            add(dao, 0, 5, 1200, 200);
            add(dao, 0, 12, 900, 150);
            add(dao, -1, 20, 300, 50);
        }).get();
    }

    private static void add(HistoryDao dao, int monthOffset, int day, int seconds, int calories) {
        long start = at(monthOffset, day).getTimeInMillis();
        HistoryItem item = new HistoryItem();
        item.setName("Full body");
        item.setStartTime(start);
        // The 1000L makes the multiplication long, so the end time is start plus the duration in
        // milliseconds.
        item.setEndTime(start + seconds * 1000L);
        item.setDuration(seconds);
        item.setCalories(calories);
        item.setPassed(true);
        // Whole days since the epoch counted in UTC, so near midnight this can differ from the
        // local date; zoneOfAnotherDate builds that case on purpose.
        item.setDate(TimeUnit.MILLISECONDS.toDays(start));
        dao.insertItem(item);
        // Each item also records its day as a HistoryDate; the 5th is inserted twice.
        dao.insertDate(new HistoryDate(item.getDate()));
    }

    /** Noon of a day of the month monthOffset months from this one. */
    public static Calendar at(int monthOffset, int day) {
        Calendar calendar = Calendar.getInstance();
        // Starts from the 1st before moving months. For example, at(-1, 20) on 31 March goes 1
        // March, 1 February, 20 February.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, monthOffset);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // Only the hour is set; minutes and seconds keep the current time's values.
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        return calendar;
    }

    /**
     * A zone where this moment's date is not UTC's: twelve hours behind before noon UTC, fourteen
     * hours ahead after it.
     */
    public static TimeZone zoneOfAnotherDate() {
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Etc/GMT+12 is UTC−12 and Etc/GMT-14 is UTC+14. At 09:00 UTC it is 21:00 of the day
        // before in the first zone, and at 15:00 UTC it is 05:00 of the next day in the second.
        return TimeZone.getTimeZone(hour < 12 ? "Etc/GMT+12" : "Etc/GMT-14");
    }

    /**
     * Runs the main looper until the condition holds: the database answers on its own threads.
     * Gives up after 30 s, so a slow machine still has time.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        // Each pass sleeps so other threads can work, then advances the main looper by 20 ms so
        // delayed posts also run. On timeout it returns without failing; the caller's assertion
        // reports it.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The texts of the shown views with this id under root. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        // isShown needs the view and all its ancestors visible and attached, so texts on hidden
        // pages are left out.
        if (root.getId() == id && root instanceof TextView && root.isShown()) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return texts;
    }

    /** The calendar's shown view of a day of the month monthOffset months from this one. */
    public static TextView dayView(View root, int monthOffset, int day) throws Exception {
        // The date is built through at, the same way save builds the saved moments.
        CalendarDay date = CalendarDay.from(at(monthOffset, day));
        if (root.getClass().getSimpleName().equals("DayView") && root.getVisibility() == View.VISIBLE) {
            // The day view's class and its date field are private to the calendar library, so they
            // are reached by class name and reflection.
            Field field = root.getClass().getDeclaredField("date");
            field.setAccessible(true);
            if (date.equals(field.get(root))) {
                return (TextView) root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = dayView(((ViewGroup) root).getChildAt(i), monthOffset, day);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no visible day view of that date exists, for example when another month is
        // shown.
        return null;
    }

    /** Whether the calendar marks the day: a dot under it, or a background behind it. */
    public static boolean isMarked(TextView dayView) throws Exception {
        Field background = dayView.getClass().getDeclaredField("customBackground");
        background.setAccessible(true);
        CharSequence text = dayView.getText();
        // Either mark is enough: a background set on the day view, or a DotSpan anywhere in its
        // text.
        return background.get(dayView) != null
                || text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), DotSpan.class).length > 0;
    }

    /** Taps the calendar's arrow to the month before. */
    public static void showMonthBefore(View calendar) {
        ArrayList<View> arrows = new ArrayList<>();
        // Finds the arrow by its content description; get(0) throws if no view matches.
        calendar.findViewsWithText(arrows, "Go to previous", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        arrows.get(0).performClick();
    }
}
