package telmeno.pro.workouts.home.femalefitnesswomenworkout;

import android.app.Application;
import android.content.Context;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.storage.PhraseLoader;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.storage.WorkoutDatabase;

public class FitnessApplicationManager extends Application {
    public PhraseLoader repository;
    public WorkoutDatabase database;

    static {
        // The native library is loaded once, at class initialisation, so getKey is callable by the
        // time onCreate runs.
        System.loadLibrary("native-lib");
    }

    /**
     * Throws ClassCastException if the application context is not a FitnessApplicationManager.
     */
    public static FitnessApplicationManager get(Context context){
        return (FitnessApplicationManager) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        repository = PhraseLoader.create(getApplicationContext(),getKey(getPackageName()));
        database = WorkoutDatabase.create(getApplicationContext(),
                "workout.db");
    }

    public native String getKey(String pk);
}
