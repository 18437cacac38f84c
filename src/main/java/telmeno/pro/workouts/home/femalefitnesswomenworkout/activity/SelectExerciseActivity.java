package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.FitnessApplication;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter.SelectAdapter;

import java.util.ArrayList;

/**
 * Picks exercises to add to a day. The rows add their actionIds to selectedActions; the add button
 * returns them as ADD_ACTIONS, in the order they were picked.
 */
public class SelectExerciseActivity extends AppCompatActivity implements View.OnClickListener {
    public ArrayList exercises;
    public ArrayList<Integer> selectedActions = new ArrayList<>();
    public ActionBar actionBar;
    public SelectAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_exercise);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        actionBar = getSupportActionBar();
        exercises = ((FitnessApplication) getApplicationContext()).planRepository.loadExercises();
        adapter = new SelectAdapter();
        adapter.activity = this;
        adapter.listener = this;
        adapter.exercises = exercises;
        adapter.checkedStates = new boolean[exercises.size()];
        RecyclerView list = findViewById(R.id.rc_exercise);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.btn_add).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent result = new Intent();
        result.putIntegerArrayListExtra("ADD_ACTIONS", selectedActions);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up leaves without adding anything.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
