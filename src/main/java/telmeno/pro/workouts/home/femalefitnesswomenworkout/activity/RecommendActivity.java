package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.FitnessApplication;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.WorkoutListFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;

/**
 * The drawer's "Recommended" page. Nothing in the app says which plans are recommended, so it
 * lists the plans as the home does; a tap opens the plan as the home does (a week plan in the week
 * screen, any other in the preview of its day).
 */
public class RecommendActivity extends AppCompatActivity implements WorkoutListFragment.WorkoutListListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.nav_recommended);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_recommend, WorkoutListFragment.newInstance(
                            FitnessApplication.get(this).repository.loadPlans()))
                    .commit();
        }
    }

    @Override
    public void onPlanSelected(CategoryObject plan) {
        Intent intent = new Intent(this, plan.type == 1 ? WeekActivity.class : PreviewActivity.class);
        intent.putExtra("PLAN", plan);
        intent.putExtra("DAY_NUMBER", plan.dayIndex);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
