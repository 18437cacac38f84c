// Stand-in for Google Mobile Ads' banner AdView (not served): an empty FrameLayout, so layouts can
// hold it. A load reports "no fill" to the listener, unless a test called fillNextLoad() first.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private static int testFills;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Test hook: the next loadAd of any AdView succeeds. */
    public static void fillNextLoad() {
        testFills++;
    }

    /** The result reaches the listener later on the main thread, as the SDK's does. */
    public void loadAd(AdRequest request) {
        final boolean filled = testFills > 0;
        if (filled) {
            testFills--;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (filled) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }
}
