// Stand-in for Google Sign-In's GoogleSignIn (not served), as MainActivity calls it. Nobody is
// signed in here: there is no account, it has no permissions, and the request starts the sign-in
// screen for a result that grants nothing (on the JVM the test answers for that screen).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.fitness.FitnessOptions;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static boolean hasPermissions(GoogleSignInAccount account, FitnessOptions options) {
        return false;
    }

    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, FitnessOptions options) {
        try {
            // Where nothing handles this action, no screen opens and onActivityResult never runs
            // for this request code.
            activity.startActivityForResult(new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN"), requestCode);
        } catch (ActivityNotFoundException e) {
            // no sign-in screen on this device
        }
    }
}
