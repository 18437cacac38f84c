/*
 * Screen for a day with no actions: it reads the plan and day index from the intent, shows a
 * banner and preloads an interstitial only when both ad checks pass, and its finish button raises
 * the stored progress for the plan. Leaving goes through onBackPressed, which shows a loaded
 * interstitial and sets finishAfterAd. onResume then closes the screen when the activity comes
 * back after the ad.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.model.CategoryObject;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

import app.db.queries.AppPreferences;

import listener.WeekBannerListener;

public class RestTimeActivity extends AppCompatActivity implements View.OnClickListener {
    public InterstitialAd interstitialAd;
    public AppPreferences premiumGate;
    public AdView adView;

    // Set when the interstitial is shown on back press, so the activity closes once it is dismissed
    public boolean finishAfterAd = false;

    public CategoryObject plan;
    public int dayNumber;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest_time);

        premiumGate = new AppPreferences(this);

        Bundle extras = getIntent().getExtras();
        // Assumes the starting intent carries extras; getInt gives 0 if DAY_NUMBER is absent.
        plan = extras.getParcelable("PLAN");
        dayNumber = extras.getInt("DAY_NUMBER");

        findViewById(R.id.btn_finish).setOnClickListener(this);

        adView = findViewById(R.id.adView);
        // The banner starts hidden whether or not an ad is requested.
        adView.setVisibility(View.GONE);

        if (premiumGate.adsEnabled()) {
            if (premiumGate.adsAllowed()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new WeekBannerListener(this));
            }

        }

        // Loading at creation gives the ad time to be ready before the user leaves.
        loadInterstitialAd();
    }

    public final void loadInterstitialAd() {
        if (premiumGate.adsEnabled()) {
            if (premiumGate.adsAllowed()) {

                String adUnitId = getString(R.string.ad_interstitial_unit_id);
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, adUnitId, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd ad) {
                                // Holding the ad in this field is what makes onBackPressed show it
                                // instead of closing.
                                interstitialAd = ad;
                                interstitialAd.setFullScreenContentCallback(new RestTimeAdCallback(RestTimeActivity.this));
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // A null field makes back navigation fall through to a normal
                                // close.
                                interstitialAd = null;
                            }
                        });
            }

        }
    }


    @Override
    public final void onBackPressed() {

        if (null != interstitialAd) {
            finishAfterAd = true;
            interstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_finish) {
            // Progress only moves forward: finishing day index 2 stores 3 when the stored value is
            // 1 or 2, but leaves a stored 5 unchanged.
            if (dayNumber + 1 > premiumGate.getProgress(plan.id)) {
                premiumGate.setProgress(plan.id, dayNumber + 1);
            }

            // Going through onBackPressed lets finishing also show a loaded interstitial.
            this.onBackPressed();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar up arrow takes the same ad-aware path as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;


        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (finishAfterAd) {
            // The flag is cleared first so later resumes don't close the screen again; calling
            // super skips the ad branch.
            finishAfterAd = false;
            super.onBackPressed();
        }
    }
}
