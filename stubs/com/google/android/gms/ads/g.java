// Stand-in for the old Google Mobile Ads InterstitialAd under its obfuscated name, as MainActivity
// calls it: a(id) setAdUnitId, a(request) loadAd, a(listener) setAdListener, b() isLoaded, c() show.
package com.google.android.gms.ads;

import android.content.Context;

public class g extends InterstitialAd {
    public g(Context context) {
        super(context);
    }

    public void a(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    public void a(AdRequest request) {
        loadAd(request);
    }

    public void a(AdListener listener) {
        setAdListener(listener);
    }

    public boolean b() {
        return isLoaded();
    }

    public void c() {
        show();
    }
}
