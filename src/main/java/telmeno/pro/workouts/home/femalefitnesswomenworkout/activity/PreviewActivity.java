/*
 * Shows one day of a workout plan before it is played. onCreate reads the PLAN parcel and
 * DAY_NUMBER from the intent, loads every day of that plan into a PlanManager, and hands this
 * session to a DemoAdapter that lists the chosen day's exercises. The toolbar menu, the summary,
 * the play button and the edit and ad callbacks all read and change that one shared session, so a
 * change to session.plans appears everywhere after updateSummary and an adapter refresh. Plans
 * with lock 2 are gated for non-premium users by an UnlockTrainingDialog, which a rewarded ad or a
 * premium purchase dismisses.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.appbar.AppBarLayout;

import app.db.queries.AppPreferences;
import app.db.queries.ContentLoader;
import app.db.queries.LanguageHelper;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.FitnessApplication;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.premium.PremiumActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.WorkoutActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.common.adapter.DemoAdapter;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.customui.CustomAppBarLayoutBehavior;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.customui.DialogEditWorkout;

import java.util.ArrayList;
import java.util.Locale;

import listener.WeekBannerListener;

import oc.ReorderToggleListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import data.PlanManager;

import zc.AdGateCallback;
import zc.ReorderCallback;
import zc.UnlockTrainingDialog;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.PlanObject;

/**
 * Acts as the listener for the exercise list, the play button, the unlock dialog, the ad gate and
 * the edit dialog, so each of those components calls back into this one activity.
 */
@SuppressLint({"NonConstantResourceId", "DefaultLocale", "SetTextI18n"})
public class PreviewActivity extends AppCompatActivity implements DemoAdapter.ExerciseClickListener,
        View.OnClickListener, UnlockTrainingDialog.UnlockResultListener, AdGateCallback,
        DialogEditWorkout.EditWorkoutListener {

    public static final String TAG = "PreviewActivity";

    @BindView(R.id.rc_demo) public RecyclerView mDemoRc;
    @BindView(R.id.img_banner) public ImageView mBanner;
    @BindView(R.id.app_bar) public AppBarLayout mAppBarLayout;
    @BindView(R.id.adView) public AdView mAdBanner;
    @BindView(R.id.txt_exercise_count) public TextView mTotal;
    @BindView(R.id.txt_kcal) public TextView mKcal;
    @BindView(R.id.txt_time_execution) public TextView mExecutionTime;
    @BindView(R.id.txt_level) public TextView mPlanLevel;
    @BindView(R.id.cb_x2) public CheckBox mCbX2;

    // Holds a loaded rewarded ad, or null when none is ready; the load, show and dismiss callbacks
    // set and clear it.
    public RewardedAd rewardedAd;

    public DemoAdapter adapter;
    public ContentLoader planStore;
    public PlanManager session;
    public AppPreferences premiumGate;
    // Kept from onCreateOptionsMenu so the add and reset items can be shown or hidden when edit
    // mode toggles.
    public Menu menu;

    // The intent's bundle, reused and extended with PARENT and PLAN_OBJECT before it is passed on
    // to the next activities.
    public Bundle extras;

    public CategoryObject plan;
    // Zero-based index of the shown day; it is also used as session.planIndex, and the label adds
    // one to it.
    public int dayNumber;
    // Position in the current day's list that updateExercise overwrites, so it must point at the
    // edited exercise before the edit dialog reports back.
    public int exerciseIndex;
    // Mirrored into adapter.editMode on each toggle, so the list and the menu stay in the same
    // mode.
    public boolean editMode = false;

    public ItemTouchHelper touchHelper;

    @Override
    public final void attachBaseContext(Context newBase) {
        String langPref = AppPreferences.getString(newBase, Context.MODE_PRIVATE, "ST_LANGUAGE", "");
        // Stored values of fewer than two characters fall back to the device language; the others
        // are cut to their first two, so "en_US" gives "en".
        String lang = langPref.isEmpty() || langPref.length() < 2 ? Locale.getDefault().getLanguage() : langPref.substring(0, 2);
        super.attachBaseContext(LanguageHelper.applyLanguage(newBase, lang));
    }

    // Copies everything from the base context's configuration, which carries what
    // attachBaseContext applied, and then restores only the incoming uiMode. This keeps the chosen
    // language from being replaced by the override while the override's night mode stays in
    // effect.
    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        premiumGate = new AppPreferences(this);
        findViewById(R.id.btn_goto).setOnClickListener(this);

        extras = getIntent().getExtras();
        if (extras != null) {
            plan = extras.getParcelable("PLAN");
            dayNumber = extras.getInt("DAY_NUMBER");
            // The plan store comes from the application object, so every screen that reads it
            // shares one repository.
            planStore = ((FitnessApplication) getApplicationContext()).planRepository;
            Glide.with(this)
                    .load(Uri.parse("file:///android_asset/demo/" + plan.image))
                    .into(mBanner);
            // Plan types 1 and 3 show a one-based day label (DAY_NUMBER 0 shows day 1), and type 2
            // shows the plan's level; other types leave the label unchanged.
            if (plan.type == 1 || plan.type == 3) {
                mPlanLevel.setText(getString(R.string.txt_day) + " " + (dayNumber + 1));
            } else if (plan.type == 2) {
                mPlanLevel.setText("Level " + plan.level);
            }
            setTitle(plan.name.toUpperCase());
            // session.plans and session.planIndex must both be set before the adapter is built,
            // because the adapter reads the current day through the session.
            session = new PlanManager(planStore);
            session.plans = planStore.loadPlan(plan.plan);
            session.planIndex = dayNumber;
            // Keep copies of the day's exercises as they were loaded
            session.originalExercises = new ArrayList<>();
            for (PlanObject.ActionObject exercise : ((PlanObject) session.plans.get(session.planIndex)).mActionList) {
                session.originalExercises.add(exercise.clone());
            }
            // This linear manager only supplies the orientation for the divider; the list itself
            // is laid out by a one-column grid.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            adapter = new DemoAdapter(this, this, this, session);
            // Item dragging goes through the adapter via ReorderCallback, so reordering changes
            // the same day list that is saved later.
            ReorderCallback reorderCallback = new ReorderCallback(adapter);
            touchHelper = new ItemTouchHelper(reorderCallback);
            touchHelper.attachToRecyclerView(mDemoRc);
            RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
            mDemoRc.addItemDecoration(dividerItemDecoration);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            mDemoRc.setLayoutManager(gridLayoutManager);
            mDemoRc.setAdapter(adapter);
            // Nested scrolling stays off while not editing, matching the locked app bar; the edit
            // toggle turns it back on.
            mDemoRc.setNestedScrollingEnabled(false);
            // A locked plan (lock 2) opens the unlock dialog for non-premium users; the dialog's
            // results arrive in watchRewardAd, openPremium, onCancel and closeActivity.
            if (plan.lock == 2 && !premiumGate.isPremium()) {
                UnlockTrainingDialog dialog = new UnlockTrainingDialog();
                dialog.show(getSupportFragmentManager(), "UnlockTraining");
            }
            updateSummary();
            mCbX2.setOnCheckedChangeListener(new ReorderToggleListener(this));
        }
        // The banner starts hidden and is only loaded when both the show-ads and the
        // can-show-banner checks pass.
        mAdBanner = findViewById(R.id.adView);
        mAdBanner.setVisibility(View.GONE);
        if (premiumGate.shouldShowAds()) {
            if (premiumGate.canShowBanner()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdBanner.loadAd(adRequest);
                mAdBanner.setAdListener(new WeekBannerListener(this));
            }
        }
        loadRewardAd();
    }

    // Requests a rewarded ad only when none is held and the plan is locked for a non-premium user;
    // a failed load leaves the field null, so watchRewardAd then does nothing.
    public final void loadRewardAd() {
        if (rewardedAd == null && plan.lock == 2 && !premiumGate.isPremium()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(this, getString(R.string.ad_video_reward_id),
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            rewardedAd = null;
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            rewardedAd = ad;
                        }
                    });

        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_preview, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_save:
                // Each press flips between editing and saving; the adapter is refreshed first so
                // the list switches mode at once.
                editMode = !editMode;
                adapter.editMode = editMode;
                adapter.refresh();
                // Leaving edit mode expands the app bar and locks its behavior again, hides add
                // and reset, then saves the plan.
                if (!editMode) {
                    item.setTitle(R.string.txt_edit);
                    mAppBarLayout.setExpanded(true, true);
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                            mAppBarLayout.getLayoutParams();
                    ((CustomAppBarLayoutBehavior) layoutParams.getBehavior()).locked = true;
                    mDemoRc.setNestedScrollingEnabled(false);
                    menu.findItem(R.id.action_add).setVisible(false);
                    menu.findItem(R.id.action_reset).setVisible(false);
                    // Write every day of the plan back as JSON
                    JSONArray daysJson = new JSONArray();
                    try {
                        // Every day of the plan is written, not just the shown one. Each day is
                        // renamed "Day n" with n one-based and keeps only actionId and time per
                        // exercise. If a JSONException occurs, the days built so far are still
                        // saved.
                        for (int i = 0; i < session.plans.size(); i++) {
                            PlanObject day = (PlanObject) session.plans.get(i);
                            JSONObject dayJson = new JSONObject();
                            dayJson.put("name", "Day " + (i + 1));
                            JSONArray exercisesJson = new JSONArray();
                            for (PlanObject.ActionObject exercise : day.mActionList) {
                                JSONObject exerciseJson = new JSONObject();
                                exerciseJson.put("actionId", exercise.actionId);
                                exerciseJson.put("time", exercise.time);
                                exercisesJson.put(exerciseJson);
                            }
                            dayJson.put("exercises", exercisesJson);
                            daysJson.put(dayJson);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    planStore.savePlan(plan.plan, daysJson.toString());
                    updateSummary();
                    Toast.makeText(this, "Save!!!", Toast.LENGTH_SHORT).show();
                } else {
                    // Entering edit mode collapses and unlocks the app bar and turns on nested
                    // scrolling so the list can scroll under it.
                    mAppBarLayout.setExpanded(false, true);
                    mDemoRc.setNestedScrollingEnabled(true);
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)
                            mAppBarLayout.getLayoutParams();
                    ((CustomAppBarLayoutBehavior) layoutParams.getBehavior()).locked = false;
                    menu.findItem(R.id.action_add).setVisible(true);
                    menu.findItem(R.id.action_reset).setVisible(true);
                    item.setTitle(R.string.txt_save);
                }
                return true;
            case R.id.action_add:
                Intent intent = new Intent(this, SelectExerciseActivity.class);
                // PARENT 0 is written into the shared extras, so it also travels to
                // WorkoutActivity later; the chosen exercises come back under request code 1010.
                extras.putInt("PARENT", 0);
                intent.putExtras(extras);
                startActivityForResult(intent, 1010);
                return true;
            case R.id.action_reset:
                // Only plan types up to 2 are rebuilt; for other types the reset only recomputes
                // the summary and refreshes the list.
                if (plan.type <= 2) {
                    // Rebuild the days from the stored plan JSON
                    ArrayList<PlanObject> days = new ArrayList<>();
                    try {
                        // Reads the plan's JSON through the session's repository and rebuilds
                        // every day from it. If parsing fails partway, only the days parsed so far
                        // replace session.plans.
                        JSONArray daysJson = new JSONArray(session.repository.readJson("plan/" + plan.plan));
                        for (int i = 0; i < daysJson.length(); i++) {
                            JSONObject dayJson = daysJson.getJSONObject(i);
                            PlanObject day = new PlanObject();
                            day.name = dayJson.getString("name");
                            // Each day's next action id starts at its index times 25, so the day
                            // at index 2 starts at 50.
                            day.mNextActionId = i * 25;
                            JSONArray exercisesJson = dayJson.getJSONArray("exercises");
                            for (int j = 0; j < exercisesJson.length(); j++) {
                                JSONObject exerciseJson = exercisesJson.getJSONObject(j);
                                int actionId = exerciseJson.getInt("actionId");
                                int time = exerciseJson.getInt("time");
                                day.addNewAction(new PlanObject.ActionObject(actionId, time));
                            }
                            days.add(day);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    session.plans = days;
                }
                updateSummary();
                adapter.refresh();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_goto) {
            // The shown day's PlanObject is added to the same bundle that already holds PLAN and
            // DAY_NUMBER, so WorkoutActivity receives all three.
            extras.putParcelable("PLAN_OBJECT", (PlanObject) session.plans.get(session.planIndex));
            Intent playIntent = new Intent(this, WorkoutActivity.class);
            playIntent.putExtras(extras);
            startActivity(playIntent);
        }
    }

    @Override
    public final void updateExercise(PlanObject.ActionObject updated) {
        ((PlanObject) session.plans.get(session.planIndex)).mActionList.set(exerciseIndex, updated);
        adapter.notifyExerciseChanged(exerciseIndex);
    }

    @Override
    public final void onCancel() {
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1010) {
            // Request code 1010 is the add-exercise result from SelectExerciseActivity.
            Bundle extras = data.getExtras();
            ArrayList<Integer> actionIds = extras.getIntegerArrayList("ADD_ACTIONS");
            if (actionIds != null && !actionIds.isEmpty()) {
                // The count is read before appending, so the adapter is told of exactly the new
                // range: with 8 exercises and 3 ids added, it is notified of 3 items from position
                // 8.
                int start = session.getActionCount();
                for (int id : actionIds) {
                    ((PlanObject) session.plans.get(session.planIndex)).addNewAction(new PlanObject.ActionObject(id, 30));
                }
                adapter.notifyExercisesAdded(start, actionIds.size());
            }
        }
        // Request code 1112 is the premium screen's result; the unlock dialog is closed only when
        // PREMIUM_MEMBER is true.
        if (resultCode == Activity.RESULT_OK && requestCode == 1112) {
            UnlockTrainingDialog unlocker = (UnlockTrainingDialog)
                    getSupportFragmentManager().findFragmentByTag("UnlockTraining");
            if (data.getExtras().getBoolean("PREMIUM_MEMBER", false)) {
                unlocker.dismiss();
            }
        }
    }

    @SuppressLint("DefaultLocale")
    public final void updateSummary() {
        mTotal.setText("" + session.getActionCount());
        // Adds the stored rest time, 20 seconds by default, once per exercise. For example, 10
        // exercises totalling 300 seconds with 20 seconds rest give 500 seconds, which shows as "
        // 8:20", since %2d pads single-digit minutes.
        int totalSeconds = session.getTotalSeconds() + Integer.parseInt(premiumGate.preferences.getString("REST_TIME", "20")) * session.getActionCount();
        int minute = totalSeconds / 60;
        int second = totalSeconds % 60;
        mExecutionTime.setText(String.format("%2d:%02d", minute, second));
        // Calories count exercise seconds only, not rest, at 500 kcal per hour scaled by the
        // stored weight over 65. For example, 600 seconds at weight 65 gives 83.3, which is shown
        // as 83.
        float kcalPerHour = 500f;
        float calories = session.getTotalSeconds() / 3600f * kcalPerHour;
        float kcal = premiumGate.getWeight() / 65f * calories;
        mKcal.setText("" + ((int) kcal));
    }

    @Override
    public final void watchRewardAd() {
        // With no ad loaded, the tap does nothing and the unlock dialog stays open.
        if (rewardedAd == null) {
            return;
        }
        // The callback is set before show so dismissal and failure are caught. Only dismissal
        // loads a new ad; a failure to show just clears the field.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent");
                Toast.makeText(PreviewActivity.this, "onAdShowedFullScreenContent", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                Log.d(TAG, "onAdFailedToShowFullScreenContent");
                rewardedAd = null;
                Toast.makeText(PreviewActivity.this, "onAdFailedToShowFullScreenContent", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onAdDismissedFullScreenContent() {
                rewardedAd = null;
                Log.d(TAG, "onAdDismissedFullScreenContent");
                Toast.makeText(PreviewActivity.this, "onAdDismissedFullScreenContent", Toast.LENGTH_SHORT).show();
                loadRewardAd();
            }
        });
        rewardedAd.show(this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                // Handle the reward.
                Log.d("TAG", "The user earned the reward.");
                // Earning the reward closes the unlock dialog that onCreate showed under the tag
                // "UnlockTraining", leaving the plan open for this visit.
                UnlockTrainingDialog unlocker = (UnlockTrainingDialog)
                        getSupportFragmentManager().findFragmentByTag("UnlockTraining");
                unlocker.dismiss();
            }
        });
    }

    @Override
    public final void openPremium() {
        // The result returns to onActivityResult under request code 1112.
        startActivityForResult(new Intent(this, PremiumActivity.class), 1112);
    }

    @Override
    public final void closeActivity() {
        finish();
    }
}
