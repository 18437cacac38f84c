/*
 * Opens the history database once per process and shares it, along with one executor that the
 * app's database work queues on. getDatabase uses double-checked locking on a volatile field, so
 * threads racing on first use still get the same instance.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.utils;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.db.queries.HistoryDao;

/**
 * The workout history: one HistoryItem per finished or quit workout and one HistoryDate per day
 * that has any. HistoryDatabase_Impl is the Room implementation.
 */
public abstract class HistoryDatabase extends RoomDatabase {
    /**
     * Writes run here, one after another, off the main thread.
     */
    public static final ExecutorService databaseWriteExecutor = Executors.newSingleThreadExecutor();

    private static volatile HistoryDatabase instance;

    public abstract HistoryDao getHistoryDao();

    public static HistoryDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (HistoryDatabase.class) {
                if (instance == null) {
                    // Built with the application context, so an Activity passed in is not held.
                    // The file is named "history_database".
                    instance = Room.databaseBuilder(context.getApplicationContext(), HistoryDatabase.class,
                            "history_database").build();
                }
            }
        }
        return instance;
    }
}
