/*
 * Opens the weight database once per process, using double-checked locking on a volatile field, so
 * threads calling it for the first time at once share one instance.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.utils;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.db.queries.UserDao;

/**
 * The user's weight and height by day. UserDatabase_Impl is the Room implementation.
 */
public abstract class UserDatabase extends RoomDatabase {
    private static volatile UserDatabase instance;

    public abstract UserDao userDao();

    public static UserDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (UserDatabase.class) {
                if (instance == null) {
                    // The application context keeps an Activity from being held by the
                    // process-wide instance; the file is named "user_database".
                    instance = Room.databaseBuilder(context.getApplicationContext(), UserDatabase.class,
                            "user_database").build();
                }
            }
        }
        return instance;
    }
}
