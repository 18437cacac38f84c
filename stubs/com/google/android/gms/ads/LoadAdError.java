// Stand-in for Google Mobile Ads' LoadAdError (not served): the error a failed load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The SDK's "no fill" code: what every load reports unless a test filled it. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
