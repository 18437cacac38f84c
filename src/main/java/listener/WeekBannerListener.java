/*
 * Ad listener that makes the screen's banner view visible once an ad has loaded. The view is
 * looked up at construction, so the activity's layout must already be set by then.
 */
package listener;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.R;

/**
 * Shows the screen's banner (R.id.adView), hidden until then, once an ad has loaded into it.
 */
public final class WeekBannerListener extends AdListener {
    public final View adView;

    public WeekBannerListener(Activity activity) {
        this.adView = activity.findViewById(R.id.adView);
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }
}
