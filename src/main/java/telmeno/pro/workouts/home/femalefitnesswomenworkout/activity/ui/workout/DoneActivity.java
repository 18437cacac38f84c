package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout;

import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.db.queries.AppPreferences;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.HealthConnectUtil;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryItem;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.HistoryWorkoutObject;

/**
 * The end of a workout, opened by both workout players with the finished record as HISTORY: its
 * name, duration and calories, and the switch that also saves it to Health Connect
 * (GoogleFitResultHandler gets the permission answer).
 */
public class DoneActivity extends AppCompatActivity {
    public HistoryItem historyItem;
    public AppPreferences preferences;
    public HealthConnectUtil healthConnectManager;
    public SwitchCompat mSWGoogleFit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done);
        preferences = new AppPreferences(this);
        healthConnectManager = new HealthConnectUtil(this);
        Parcelable history = getIntent().getParcelableExtra("HISTORY");
        if (history instanceof HistoryWorkoutObject) {
            // The older player sends its own record form.
            HistoryWorkoutObject workout = (HistoryWorkoutObject) history;
            historyItem = new HistoryItem();
            historyItem.setName(workout.namePlan);
            historyItem.setStartTime(workout.start);
            historyItem.setEndTime(workout.end);
            historyItem.setDuration(workout.getWorkoutTime());
            historyItem.setCalories(workout.calories);
        } else {
            historyItem = (HistoryItem) history;
        }
        ((TextView) findViewById(R.id.done_name)).setText(historyItem.getName());
        ((TextView) findViewById(R.id.done_duration)).setText(getString(R.string.done_duration, historyItem.getDuration() / 60));
        ((TextView) findViewById(R.id.done_calories)).setText(getString(R.string.done_calories, historyItem.getCalories()));
        mSWGoogleFit = findViewById(R.id.done_google_fit);
        mSWGoogleFit.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                healthConnectManager.checkPermissionsOrRequest(this, new GoogleFitResultHandler(this));
            } else {
                preferences.setSyncGoogleHealth(false);
            }
        });
        // With syncing on, the workout goes to Health Connect as the screen opens.
        mSWGoogleFit.setChecked(preferences.preferences.getBoolean("SYNC_GOOGLE_HEALTH", false));
        findViewById(R.id.done_finish).setOnClickListener(v -> finish());
    }
}
