// Stand-in for Google Mobile Ads' AdRequest under its obfuscated name, as MainActivity calls it:
// new c_2.a_2().a() is new AdRequest.Builder().build().
package com.google.android.gms.ads;

public final class c_2 {
    private c_2() {
    }

    public static class a_2 extends AdRequest.Builder {
        public AdRequest a() {
            return build();
        }
    }
}
