package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.db.queries.AppPreferences;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.DietObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.MealObject;

import ui.MealDetailClickListener;

/**
 * One diet day ("DIET", its 1-based number in "DAY"): each meal's name with its recipes, and a
 * button that asks before marking the day done.
 */
public class MealDetailActivity extends AppCompatActivity {
    // Read by the dialog listeners; nothing changes it.
    public static int counter;
    public AppPreferences appPreferences;
    public DietObject diet;
    public int day;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_detail);

        appPreferences = new AppPreferences(this);
        diet = getIntent().getParcelableExtra("DIET");
        day = getIntent().getIntExtra("DAY", 1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(diet.day);

        LinearLayout meals = findViewById(R.id.ln_meals);
        for (MealObject meal : diet.meals) {
            TextView name = new TextView(this);
            name.setText(meal.name);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            name.setTextSize(18);
            name.setPadding(0, 24, 0, 4);
            meals.addView(name);
            TextView recipes = new TextView(this);
            recipes.setText(TextUtils.join("\n", meal.recipes));
            meals.addView(recipes);
        }

        findViewById(R.id.btn_diet_done).setOnClickListener(new MealDetailClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
