/*
 * Lists a plan's days with a progress bar and a days-left count, taking the plan from the intent
 * extras and the completed-day count from AppPreferences. loadPlan builds all of this and runs
 * again after a reset or on return from a day screen, which openDay requests through needsReload
 * and onResume carries out. openDay sends days without actions to RestTimeActivity and the rest to
 * PreviewActivity, passing the extras with DAY_NUMBER. Once every day is complete, a dialog offers
 * to reset progress to zero. The UI language comes from the ST_LANGUAGE preference in
 * attachBaseContext.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.db.queries.AppPreferences;
import app.db.queries.LanguageHelper;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.FitnessApplication;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.CustomMyWorkoutActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter.WeekAdapter;

import java.util.ArrayList;
import java.util.Locale;

import listener.WeekBannerListener;

@SuppressLint({"NonConstantResourceId", "SetTextI18n"})
public class WeekActivity extends AppCompatActivity implements WeekAdapter.OnItemClickListener {
    @BindView(R.id.rc_week)
    public RecyclerView mWeekRc;
    @BindView(R.id.img_banner)
    public ImageView mBanner;
    @BindView(R.id.plan_progressBar)
    public ProgressBar mPlanProgress;
    @BindView(R.id.txt_plan_progress)
    public TextView mPlanCount;

    public CategoryObject plan;
    // Days of the plan from the repository; a day's list position is the index passed to openDay.
    public ArrayList<PlanObject> days;
    public int dayCount;
    // Also the index of the next day to open, since indices start at 0.
    public int completedDays;

    public AppPreferences prefs;

    public WeekAdapter adapter;
    // openDay writes DAY_NUMBER into this bundle before forwarding it, so it holds the last opened
    // day.
    public Bundle extras;

    @BindView(R.id.adView)
    public AdView mAdBanner;

    // Set when a day screen is opened, so the progress is reloaded on return
    public boolean needsReload = false;

    @Override
    public final void attachBaseContext(Context base) {
        // Codes of two or more characters are cut to two, so "en_US" becomes "en" and "fr" stays
        // "fr"; empty or one-character values fall back to the device language.
        String languageCode = AppPreferences.getString(base, Context.MODE_PRIVATE, "ST_LANGUAGE", "");

        if (languageCode.isEmpty() || languageCode.length() < 2)
            languageCode = Locale.getDefault().getLanguage();
        else
            languageCode = languageCode.substring(0, 2);


        super.attachBaseContext(LanguageHelper.applyLanguage(base, languageCode));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week);

        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before the ad check below, because loadPlan is what creates prefs.
        loadPlan();

        mAdBanner = findViewById(R.id.adView);
        mAdBanner.setVisibility(View.GONE);
        if (prefs.adsEnabled()) {
            if (prefs.adsAllowed()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdBanner.loadAd(adRequest);
                mAdBanner.setAdListener(new WeekBannerListener(this));
            }

        }
    }

    public final void loadPlan() {
        try {
            prefs = new AppPreferences(this);

            extras = getIntent().getExtras();
            // Without extras, plan keeps its old value; on the first load that is null, so the
            // next line throws and the catch leaves the views unfilled.
            if (extras != null)
                plan = extras.getParcelable("PLAN");

            days = ((FitnessApplication) getApplicationContext()).repository.getDays(plan.plan);
            // The count drives the progress bar maximum, the days-left text and the completion
            // check.
            dayCount = days.size();

            completedDays = prefs.getProgress(plan.id);

            this.setTitle(plan.name.toUpperCase());

            mWeekRc.setLayoutManager(new GridLayoutManager(this, 1));
            mWeekRc.setNestedScrollingEnabled(false);
            // A new adapter on every load carries the latest counts.
            adapter = new WeekAdapter();
            adapter.listener = this;
            mWeekRc.setAdapter(adapter);
            adapter.dayCount = dayCount;
            adapter.completedDays = completedDays;

            // Plan images are read from the app's bundled assets under demo/.
            String backgroundImageUrl = "file:///android_asset/demo/" + plan.image;
            Glide.with(getApplicationContext())
                    .load(Uri.parse(backgroundImageUrl)).into(mBanner);

            mPlanProgress.setMax(dayCount);
            mPlanProgress.setProgress(completedDays);
            // With 30 days and 12 completed this shows "18 " followed by the days-left text.
            mPlanCount.setText((dayCount - completedDays) + " " + getString(R.string.txt_day_left));

            // Uses >= so a stored progress larger than the current day count also counts as
            // complete.
            if (completedDays >= days.size()) {
                showRestartDialog();
            }

        } catch (Exception e) {
            // Any failure while loading is printed and swallowed, and the screen stays as far as
            // it got.
            e.printStackTrace();
        }

    }

    public final void showRestartDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String message = getString(R.string.txt_restart_progress) + " " + plan.name;
        builder.setMessage(message);
        builder.setNegativeButton(getString(android.R.string.cancel), null);
        builder.setPositiveButton(getString(android.R.string.ok), (dialog, which) -> {
            // After the reset, completedDays becomes 0, so the go button opens the first day
            // again.
            prefs.setProgress(plan.id, 0);
            loadPlan();
        });


        builder.show();
    }

    public final void openDay(int position) {
        try {
            // A plan with no days only shows a toast.
            if (days.size() == 0) {
                Toast.makeText(this, "No Workout!", Toast.LENGTH_SHORT).show();
                return;
            }

            // Reached when every day is done, because onClick passes completedDays, which then
            // equals the day count.
            if (position >= days.size()) {
                Toast.makeText(this, "Full Workout!", Toast.LENGTH_SHORT).show();
                showRestartDialog();
                return;
            }

            PlanObject day = days.get(position);
            // A day with no actions opens RestTimeActivity, whose finish button records progress;
            // other days open PreviewActivity.
            if (day.mActionList.size() == 0) {
                extras.putInt("DAY_NUMBER", position);
                // Set before starting the screen so onResume reloads progress on return.
                needsReload = true;

                Intent intent = new Intent(WeekActivity.this, RestTimeActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            } else {
                needsReload = true;
                Intent intent = new Intent(WeekActivity.this, PreviewActivity.class);
                extras.putInt("DAY_NUMBER", position);
                intent.putExtras(extras);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            // Keeps only uiMode from the override and takes everything else from the base
            // context's configuration, including the locale applied in attachBaseContext.
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @OnClick(R.id.btn_goto)
    public void onClick() {
        // With 3 days completed this opens day index 3, the first unfinished one.
        openDay(completedDays);

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_week, menu);

        // The edit entry is hidden on this screen.
        menu.findItem(R.id.action_edit).setVisible(false);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_edit:

                Intent intent = new Intent(WeekActivity.this, CustomMyWorkoutActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("PLAN", plan);
                intent.putExtras(bundle);
                startActivity(intent);

                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.action_reset:
                // Reset asks for confirmation through the dialog before clearing progress.
                showRestartDialog();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (needsReload) {
            // Cleared first so each return from a day screen triggers one reload.
            needsReload = false;
            loadPlan();
        }
    }
}
