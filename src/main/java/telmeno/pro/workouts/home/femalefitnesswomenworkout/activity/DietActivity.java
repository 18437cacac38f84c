/*
 * Activity listing the diet plan's days. It reads the diet from a ContentLoader built with the
 * intent's KEY extra, shows it through DietAdapter and opens a day's meals on request. The reset
 * button asks for confirmation before DietDialogClickHandler clears the marks, and onRestart
 * redraws the list so that changed marks show.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.queries.AppPreferences;
import app.db.queries.ContentLoader;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter.DietAdapter;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.DietObject;

import java.util.ArrayList;

import ui.DietDialogClickHandler;

/**
 * The days of the diet plan (standard or vegan, as STANDARD_DIET says), each marked when its
 * IS_DONE_DIET<day> flag is set; days count from 1. A day opens its meals in MealDetailActivity.
 */
public class DietActivity extends AppCompatActivity {
    public AppPreferences appPreferences;
    public ArrayList<DietObject> diet;
    public RecyclerView mDietRc;
    public DietAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here, because the toolbar was just set as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.diet_title);

        // A new AppPreferences is built for this activity instead of the one from getInstance.
        appPreferences = new AppPreferences(this);
        // The key comes from the starting intent's KEY extra and builds a ContentLoader for this
        // screen alone, separate from the application's shared one.
        diet = ContentLoader.create(this, getIntent().getStringExtra("KEY")).loadDiet();

        mDietRc = findViewById(R.id.rc_diet);
        mDietRc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DietAdapter(this);
        mDietRc.setAdapter(adapter);

        // The click only shows the dialog; nothing is cleared until its OK.
        findViewById(R.id.btn_reset_diet).setOnClickListener(v -> showResetDialog());
    }

    // OK clears every mark through DietDialogClickHandler; cancel leaves them.
    public final void showResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.diet_reset_msg);
        // A null listener on the negative button just dismisses the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, new DietDialogClickHandler(this, 0));
        builder.show();
    }

    public final void openDay(int position) {
        Intent intent = new Intent(this, MealDetailActivity.class);
        // putExtra accepts the DietObject only because DietObject is Parcelable or Serializable.
        intent.putExtra("DIET", diet.get(position));
        // position starts at 0 and days at 1, so position 0 opens day 1.
        intent.putExtra("DAY", position + 1);
        startActivity(intent);
    }

    // Re-reads the done marks: on return from a day, and after the reset has cleared them.
    @Override
    public void onRestart() {
        super.onRestart();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back, so this screen closes and returns to its caller.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
