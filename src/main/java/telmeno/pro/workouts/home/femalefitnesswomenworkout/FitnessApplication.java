/*
 * Application subclass that builds the app-wide data objects once, in onCreate. It creates a
 * ContentLoader with a key returned by the native library and shares it under three field names,
 * and it opens the WorkoutDatabase. Screens reach these objects through get(context).
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout;

import android.app.Application;
import android.content.Context;

import app.db.queries.ContentLoader;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.storage.WorkoutDatabase;

public class FitnessApplication extends Application {
    // The one content loader under the names the screens use
    public ContentLoader repository;
    public ContentLoader planRepository;
    public ContentLoader exerciseDb;
    public WorkoutDatabase database;

    static {
        // The native library is loaded once, at class initialisation, so getKey is callable by the
        // time onCreate runs.
        System.loadLibrary("native-lib");
    }

    /**
     * Throws ClassCastException if the application context is not a FitnessApplication.
     */
    public static FitnessApplication get(Context context){
        return (FitnessApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getKey is handed the package name, and its result goes straight to ContentLoader.create
        // without being read here.
        repository = ContentLoader.create(getApplicationContext(),getKey(getPackageName()));
        // All three fields refer to the same loader, so any state it holds is shared by every
        // screen.
        planRepository = repository;
        exerciseDb = repository;
        // The database is created from the application context, so it does not hold on to any
        // activity.
        database = WorkoutDatabase.create(getApplicationContext(),
                "workout.db");
    }

    /**
     * Implemented in native-lib, which the static block loads; calling it before the library is
     * loaded would throw UnsatisfiedLinkError.
     */
    public native String getKey(String pk);
}
