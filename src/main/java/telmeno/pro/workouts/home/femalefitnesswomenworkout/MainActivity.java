/*
 * Runs the app's main screen: a navigation drawer whose items either swap a page into
 * content_main_layout or start another activity, several of which receive the native getKey result
 * as "KEY". setupContent, called from onCreate, loads the plans through ContentLoader and shows
 * the workout list, and on the first launch in a process it starts a background Play Store version
 * check. The pendingAction field links onPlanSelected, openPlan and onResume, so that after an
 * interstitial ad or a plan screen the activity either opens the chosen plan or reloads the list.
 * isWorkoutListShown tracks whether the list is the current page; the drawer and back handling use
 * it to return to the list and count those returns for ads. Settings lives in the platform
 * fragment manager while every other page uses the support one, so getSupportPageManager removes
 * settings before a support page goes in.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.material.navigation.NavigationView;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.DietActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.GuideWorkout;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.PolicyActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.PreviewActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.RecommendActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ReportActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.SplashActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.WeekActivity;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.workout.MyWorkoutActivity;
import app.db.queries.AppPreferences;
import app.db.queries.ContentLoader;
import app.db.queries.LanguageHelper;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.customui.RateDialog;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.customui.ProgressDialog;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.HistoryFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.WorkoutListFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.ReminderFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.fragment.SettingsFragment;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;
import telmeno.pro.workouts.home.femalefitnesswomenworkout.service.BillingService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

/**
 * Implements the drawer, workout list, settings and billing listener interfaces, so those
 * components call back into this activity directly.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        WorkoutListFragment.WorkoutListListener,
        SettingsFragment.SettingsListener,
        BillingService.BillingListener {
    static {
        // Runs when the class loads, before any instance exists, so the native getKey method is
        // bound before any of its calls.
        System.loadLibrary("native-lib");
    }

    /**
     * Static, so the value outlives a single activity instance. It is true while the workout list
     * is the page in content_main_layout.
     */
    public static boolean isWorkoutListShown;
    /**
     * Static and cleared by the first setupContent, so the version check runs once per process and
     * not again when the activity is recreated.
     */
    public static boolean firstLaunch = true;
    BillingService billingService;
    TextToSpeech textToSpeech;
    /**
     * Counts returns to the list from the drawer or the back button. An ad may show only on even
     * counts: the 1st return shows none, the 2nd may show one, the 3rd shows none.
     */
    int adCounter = 0;
    ProgressDialog progressDialog;
    ContentLoader repository;
    /** PlayStore version check **/
    VersionCheckTask versionTask;
    CategoryObject selectedPlan;
    AppPreferences settings;
    List<CategoryObject> plans;
    boolean planOpened;
    /**
     * 0 means nothing is pending. 1 means open selectedPlan on the next resume, after an ad. 2
     * means reload the plans on the next resume, after openPlan started a plan screen.
     */
    int pendingAction;
    /**
     * Stays null until loadAd runs. Every use below checks for null first.
     */
    InterstitialAd interstitialAd = null;

    /**
     * Records the connection, then updates the settings page if it is present. The tag lookup uses
     * the platform manager because that is where settings is added.
     */
    private void onFitConnected() {
        Toast.makeText(MainActivity.this,
                "Connected to Google Fit successfully!",
                Toast.LENGTH_SHORT).show();
        settings.setFitConnected(true);
        SettingsFragment settingsFragment =
                (SettingsFragment) getFragmentManager()
                        .findFragmentByTag("SETTING_FRAGMENT");
        if (settingsFragment != null) {
            settingsFragment.setFitStatus(true);
        }
    }

    /**
     * Must run before loadAd and the BillingService constructor in onCreate, since both read
     * settings. The repository must be created before plans is loaded.
     */
    private void setupContent() {
        pendingAction = 0;
        planOpened = false;
        settings = AppPreferences.get(this);
        // Feeds the launch count that onBackPressed checks (at least 2) before it offers the rate
        // dialog.
        settings.countLaunch();
        isWorkoutListShown = true;
        repository = ContentLoader.create(this,getKey(getPackageName()));
        plans = repository.loadPlans();
        FragmentTransaction ft = getSupportPageManager().beginTransaction();
        //main fragment
        WorkoutListFragment fragment =
                WorkoutListFragment.newInstance((ArrayList<CategoryObject>) plans);
        ft.replace(R.id.content_main_layout, fragment);
        ft.commit();
        if (firstLaunch) {
            firstLaunch = false;
            // Cancels an earlier task that is still running, so only one check is ever active.
            if (versionTask != null && versionTask.getStatus() == AsyncTask.Status.RUNNING) {
                versionTask.cancel(true);
                versionTask = null;
            }
            versionTask = new VersionCheckTask();
            versionTask.execute();
        }
        progressDialog = new ProgressDialog();
    }

    /**
     * OK passes control to RestartClickListener. Cancel has no listener, so it only closes the
     * dialog.
     */
    private void showRestartDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.txt_restart_progress));
        builder.setNegativeButton(getString(android.R.string.cancel), null);
        builder.setPositiveButton(getString(android.R.string.ok),
                new RestartClickListener(this));
        builder.show();
    }

    /**
     * Reached only from the version check, when the store version parses higher than the built-in
     * one.
     */
    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Update New Version!");
        builder.setNegativeButton(getString(android.R.string.cancel), null);
        builder.setPositiveButton(getString(android.R.string.ok),
                new UpdateClickListener(this));
        builder.show();
    }

    /**
     * Sets pendingAction to 2 so that onResume reloads the plans when the user comes back. With no
     * plan chosen it falls back to the second plan, so plans must hold at least two entries.
     */
    void openPlan() {
        Intent intent;
        Bundle bundle;
        pendingAction = 2;
        if (selectedPlan == null) {
            selectedPlan = plans.get(1);
        }
        // Type 1 plans open WeekActivity without a day. Every other type opens PreviewActivity and
        // also passes the plan's dayIndex as DAY_NUMBER.
        if (selectedPlan.type == 1) {
            intent = new Intent(this,
                    WeekActivity.class);
            bundle = new Bundle();
            bundle.putParcelable("PLAN", selectedPlan);
            bundle.putString("KEY",getKey(getPackageName()));
        } else {
            intent = new Intent(this,
                    PreviewActivity.class);
            bundle = new Bundle();
            bundle.putParcelable("PLAN", selectedPlan);
            bundle.putString("KEY",getKey(getPackageName()));
            bundle.putInt("DAY_NUMBER", selectedPlan.dayIndex);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @SuppressLint("StaticFieldLeak")
    private class VersionCheckTask extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String webData = null;
            try {
                // Any exception, such as a failed request, the 30000 ms timeout or fewer than
                // eight matches for get(7), is swallowed and leaves webData null.
                Element content = Jsoup.connect("https://play.google.com/store/apps/details?id=" +
                        getPackageName() + "&hl=it").timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get().select(".hAyfc .htlgb").get(7);
                if (content != null) {
                    webData = content.ownText();
                }
            } catch (Exception e) {
            }
            return webData;
        }

        @Override
        protected void onPostExecute(String value) {
            super.onPostExecute(value);
            // A null or empty result skips the comparison, so no dialog appears.
            if (value != null && !value.isEmpty()) {
                float playVersion;
                float currentVersion;
                if (countChar(value,'.') >= 2) {
                    value = value.substring(0,value.lastIndexOf('.'));
                }
                try {
                    // Text that is not a number throws NumberFormatException. The catch swallows
                    // it, so no dialog shows.
                    playVersion = Float.valueOf(value);
                    currentVersion = Float.valueOf("7.2");
                    if (playVersion > currentVersion) {
                        showUpdateDialog();
                    }
                } catch (Exception e) {
                }
            }
            Log.d("HAHA","Current version 7.2playstore version " + value);
        }
    }

    void loadAd() {
        // The ad object is always created, which keeps later null checks passing. An ad is
        // requested only when both settings checks below hold; otherwise isLoaded stays false and
        // no ad is ever shown.
        interstitialAd = new InterstitialAd(this);
        if (settings.hasRemovedAds() && settings.canShowAds()) {
            interstitialAd.setAdUnitId(getString(R.string.ad_interstitial_unit_id));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdLoadListener(this));
        }
    }

    /**
     * Offers the store link through the system chooser. Any failure is printed and ignored.
     */
    public void shareApp() {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id="
                            + getPackageName());
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the click first. It then tries the market: scheme and, when no app handles it, opens
     * the web store page instead. NO_HISTORY keeps the store screen out of the back stack once the
     * user leaves it.
     */
    public void rateApp() {
        settings.recordRateClick();
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
        rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" +
                            getPackageName())));
        }
    }

    /**
     * Linear count of one character. For example, "7.2.1" with '.' gives 2. A null value throws,
     * so callers check for null first.
     */
    public int countChar(String value, char ch) {
        int count = 0, i;
        for (i=0; i < value.length(); i++) {
            if (value.charAt(i) == ch) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onPurchaseResult(boolean isRemoveAds) {
        Log.d("HAHA", "acknowledgedPurchaseRemoveAd " + isRemoveAds);
        if (isRemoveAds) {
            settings.setAdsRemoved(false);
        } else {
            settings.setAdsRemoved(true);
        }
    }

    /**
     * Every branch, including an unmatched id, falls through to closing the drawer and returns
     * true. Items that start an activity leave isWorkoutListShown unchanged.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        FragmentTransaction ft;
        Fragment fragment;
        Intent intent;
        switch (id) {
            case R.id.nav_recommended:
                intent = new Intent(this,
                        RecommendActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_workout:
                // Already on the list, so there is no reload and the ad counter does not advance.
                if (isWorkoutListShown) break;
                ++adCounter;
                if (interstitialAd != null && interstitialAd.isLoaded() && adCounter % 2 == 0) {
                    interstitialAd.show();
                }
                isWorkoutListShown = true;
                // Goes through getSupportPageManager so that a visible settings page is removed
                // before the list replaces it.
                FragmentTransaction listTransaction = getSupportPageManager().beginTransaction();
                //main fragment
                WorkoutListFragment listFragment =
                        WorkoutListFragment.newInstance((ArrayList<CategoryObject>) plans);
                listTransaction.replace(R.id.content_main_layout, listFragment);
                listTransaction.commit();
                break;
            case R.id.nav_custom_workout:
                intent = new Intent(this,
                        MyWorkoutActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("KEY",getKey(getPackageName()));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.nav_history:
                // History and reminder pages go through the same support path and mark the list as
                // not shown, so back returns to the list.
                ft = getSupportPageManager().beginTransaction();
                fragment = new HistoryFragment();
                ft.replace(R.id.content_main_layout, fragment);
                ft.commit();
                isWorkoutListShown = false;
                break;
            case R.id.nav_reminder:
                ft = getSupportPageManager().beginTransaction();
                fragment = new ReminderFragment();
                ft.replace(R.id.content_main_layout, fragment);
                ft.commit();
                isWorkoutListShown = false;
                break;
            case R.id.nav_guide_workout:
                intent = new Intent(this,
                        GuideWorkout.class);
                intent.putExtra("KEY",getKey(getPackageName()));
                startActivity(intent);
                break;
            case R.id.nav_setting:
                // Settings goes through the platform fragment manager. onFitConnected and
                // onActivityResult look it up there by tag. It takes the place of the support page.
                Fragment page = getSupportFragmentManager().findFragmentById(R.id.content_main_layout);
                if (page != null) getSupportFragmentManager().beginTransaction().remove(page).commit();
                getFragmentManager().beginTransaction()
                        .replace(R.id.content_main_layout, new SettingsFragment(), "SETTING_FRAGMENT")
                        .commit();
                isWorkoutListShown = false;
                break;
            case R.id.nav_report:
                intent = new Intent(this,
                        ReportActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_diet:
                intent = new Intent(this,
                        DietActivity.class);
                intent.putExtra("KEY",getKey(getPackageName()));
                startActivity(intent);
                break;
            case R.id.nav_rate:
                showRateDialog();
                break;
            case R.id.nav_remove_ads:
                // the purchase is started whether or not billing reports ready
                if (billingService.isReady() || true) {
                    billingService.purchase("hazard.remove.ads");
                } else {
                    Toast.makeText(this,
                            "BillingClient not ready!",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.nav_restart_progress:
                showRestartDialog();
                break;
            case R.id.nav_share:
                shareApp();
                break;
            case R.id.nav_policy:
                startActivity(new Intent(this, PolicyActivity.class));
                break;
        }
        // Runs after every item, so the drawer never stays open after a selection.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        String lang = PreferenceManager.getDefaultSharedPreferences(newBase)
                .getString("ST_LANGUAGE","");
        // Values are cut to their first two characters. For example "en_US" gives "en" and "fr"
        // stays "fr", while an empty or one-letter value falls back to the device language.
        lang = lang.isEmpty() || lang.length() < 2 ? Locale.getDefault().getLanguage() :
                lang.substring(0,2);
        super.attachBaseContext(LanguageHelper.applyLanguage(newBase,lang));
    }

    @Override
    public void speak(String phrase) {
        // Builds a new engine on each call, after shutting down the previous one. The listener
        // receives the phrase to say once initialisation finishes.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(this, new SpeechInitListener(this,phrase));
    }

    @Override
    public void restartApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onPlanSelected(CategoryObject plan) {
        selectedPlan = plan;
        if (settings.hasRemovedAds() && interstitialAd != null && interstitialAd.isLoaded()) {
            pendingAction = 1;
            interstitialAd.show();
        } else {
            openPlan();
        }
    }

    @Override
    public void toggleFitConnection() {
        // When Fit is not enabled in settings, only a toast is shown and no permission work
        // happens.
        if (!settings.isFitEnabled()) {
            Toast.makeText(this,
                    "Disconnected to Google Fit successfully!",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        FitnessOptions.Builder builder = FitnessOptions.builder();
        builder.addDataType(DataType.h, FitnessOptions.ACCESS_WRITE);
        builder.addDataType(DataType.h, FitnessOptions.ACCESS_READ);
        builder.addDataType(DataType.k, FitnessOptions.ACCESS_WRITE);
        FitnessOptions fitnessOptions = builder.build();

        // Without the permissions, it marks Fit as disconnected and requests them with code 888,
        // whose result arrives in onActivityResult. With them already granted, it connects
        // directly.
        if (!GoogleSignIn.hasPermissions(
                GoogleSignIn.getLastSignedInAccount(this), fitnessOptions)) {
            settings.setFitConnected(false);
            GoogleSignIn.requestPermissions(this,
                    888,
                    GoogleSignIn.getLastSignedInAccount(this),
                    fitnessOptions);
        } else {
            onFitConnected();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the Fit permission request is handled. RESULT_OK connects; any other result marks
        // Fit disconnected and updates a visible settings page.
        if (requestCode == 888) {
            if (resultCode == Activity.RESULT_OK) {
                onFitConnected();
            } else {
                settings.setFitConnected(false);
                SettingsFragment settingsFragment =
                        (SettingsFragment) getFragmentManager()
                                .findFragmentByTag("SETTING_FRAGMENT");
                if (settingsFragment != null) {
                    settingsFragment.setFitStatus(false);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (!isWorkoutListShown) {
            isWorkoutListShown = true;
            ++adCounter;
            if (interstitialAd != null && interstitialAd.isLoaded() && adCounter % 2 == 0) {
                interstitialAd.show();
            }
            FragmentTransaction ft = getSupportPageManager().beginTransaction();
            //main fragment
            WorkoutListFragment fragment =
                    WorkoutListFragment.newInstance((ArrayList<CategoryObject>) plans);
            ft.replace(R.id.content_main_layout, fragment);
            ft.commit();
            return;
        }

        if (settings.getLaunchCount() >= 2 && !settings.isRated()
                && settings.shouldShowRate()) {
            // The flag is cleared before the dialog shows, so back offers it only once until
            // something sets the flag again.
            settings.setShowRate(false);
            RateDialog dialog = new RateDialog();
            dialog.show(getSupportFragmentManager(), "Rate");
        } else if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        setupContent();
        loadAd();
        billingService = new BillingService(this, this,
                !settings.hasRemovedAds());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The null check covers a menu built before setupContent has set settings; in that case
        // the remove-ads item stays hidden.
        if (settings != null && settings.hasRemovedAds()) {
            menu.findItem(R.id.action_remove_ads).setVisible(true);
        } else {
            menu.findItem(R.id.action_remove_ads).setVisible(false);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (billingService.isReady()) {
            billingService.destroy();
        }
        if (versionTask != null && versionTask.getStatus() == AsyncTask.Status.RUNNING) {
            versionTask.cancel(true);
            versionTask = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_remove_ads) {
            if (billingService.isReady()) {
                billingService.purchase("hazard.remove.ads");
            } else {
                Toast.makeText(this,
                        "BillingClient not ready!",
                        Toast.LENGTH_SHORT).show();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        if (versionTask != null && versionTask.getStatus() == AsyncTask.Status.RUNNING) {
            versionTask.cancel(true);
            versionTask = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingAction == 2) {
            pendingAction = 0;
            // Reloads the plans from the repository so that the rebuilt list reflects changes made
            // on the plan screens.
            plans = repository.loadPlans();

            FragmentTransaction ft = getSupportPageManager().beginTransaction();
            WorkoutListFragment fragment =
                    WorkoutListFragment.newInstance((ArrayList<CategoryObject>) plans);
            ft.replace(R.id.content_main_layout, fragment);
            ft.commit();
        }
        if (pendingAction == 1) {
            pendingAction = 0;
            openPlan();
        }
    }

    /**
     * The support fragment manager. Each support page goes in content_main_layout in place of the
     * settings page, so that page is removed first.
     */
    public FragmentManager getSupportPageManager() {
        // The removal and the caller's transaction are committed separately, one in each manager.
        android.app.Fragment settingsFragment = getFragmentManager().findFragmentByTag("SETTING_FRAGMENT");
        if (settingsFragment != null) getFragmentManager().beginTransaction().remove(settingsFragment).commit();
        return getSupportFragmentManager();
    }

    @Override
    public void showRateDialog() {
        RateDialog dialog = new RateDialog();
        dialog.show(getSupportFragmentManager(), "rate");
    }
    /**
     * Implemented in native-lib. Its result goes to ContentLoader and, as "KEY", to several
     * activities.
     */
    public native String getKey(String pk);

}
