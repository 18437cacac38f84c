/*
 * The list is fed by the application's shared ContentLoader. onCreate builds the adapter and hands
 * it this activity. Every onResume clears openingScreen and refills adapter.items from
 * loadCustomPlans, so plans created or changed on the screens opened from here show on return. The
 * options menu opens CustomMyWorkoutActivity, and the up arrow acts as back.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.queries.ContentLoader;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.FitnessApplication;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter.MyWorkoutAdapter;

/**
 * The user's own plans with their progress. A row opens, edits or deletes its plan; the menu starts
 * a new one.
 */
public class MyWorkoutActivity extends AppCompatActivity {
    public ContentLoader planRepository;
    public MyWorkoutAdapter adapter;

    // Set by the list when a row opens the editor or a day screen.
    public boolean openingScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_workout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.my_workouts);

        planRepository = ((FitnessApplication) getApplicationContext()).planRepository;
        adapter = new MyWorkoutAdapter();
        // The adapter gets this activity before it is attached to the RecyclerView, so it already
        // has its screen when the first row is bound.
        adapter.activity = this;
        RecyclerView recyclerView = findViewById(R.id.rc_my_workout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Plans and progress may have changed in the screens opened from this list.
        openingScreen = false;
        loadWorkouts();
    }

    /**
     * Replaces the items instead of appending to them: clearing first keeps a refresh from
     * duplicating rows. Because the whole list is swapped, notifyDataSetChanged redraws every row.
     * It can be called again whenever a plan changes.
     */
    public final void loadWorkouts() {
        adapter.items.clear();
        adapter.items.addAll(planRepository.loadCustomPlans());
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_workout, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_new_workout) {
            // Starts the plan editor with no extras; the list is reloaded in onResume when the
            // user comes back.
            startActivity(new Intent(this, CustomMyWorkoutActivity.class));
            return true;
        }
        if (id == android.R.id.home) {
            // Up is handled as a plain back press instead of navigating to a declared parent
            // activity.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
