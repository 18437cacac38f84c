/*
 * Reads an ExerciseObject from the launching intent and fills the title and description from it.
 * It then gives a DemoPagerAdapter the exercise's url and video, attaches the adapter to the
 * ViewPager, and lets the TabLayout mirror the pager's pages as tabs. The toolbar's up arrow
 * closes the screen.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.workout.adapter.DemoPagerAdapter;

import com.google.android.material.tabs.TabLayout;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.ExerciseObject;

/**
 * One exercise: its name, its description and two demo pages, the video from its url and the
 * animation named by its video.
 */
public class ExerciseDetailActivity extends AppCompatActivity {
    public ExerciseObject exercise;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The caller must put an ExerciseObject under the "ExerciseObject" key. With no extras,
        // getExtras() returns null, and a missing key leaves exercise null; either way the reads
        // below throw a NullPointerException.
        exercise = getIntent().getExtras().getParcelable("ExerciseObject");
        setTitle(exercise.name);
        ((TextView) findViewById(R.id.txt_description)).setText(exercise.descriptions);
        DemoPagerAdapter pagerAdapter = new DemoPagerAdapter(getSupportFragmentManager());
        pagerAdapter.videoUrl = exercise.url;
        pagerAdapter.animationName = exercise.video;
        ViewPager pager = findViewById(R.id.view_pager);
        // The pager gets its adapter before the TabLayout is bound to it, because
        // setupWithViewPager builds the tabs from the adapter it finds on the pager.
        pager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home. Returning true marks it handled; every other
        // item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
