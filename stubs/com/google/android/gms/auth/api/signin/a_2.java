// Stand-in for Google Sign-In's GoogleSignIn under its obfuscated name, as MainActivity calls it:
// a(context) is getLastSignedInAccount, a(account, options) hasPermissions, a(activity, code,
// account, options) requestPermissions. Nobody is signed in here: there is no account, it has no
// permissions, and the request starts the sign-in screen for a result that grants nothing (on the
// JVM the test answers for that screen).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import c.d.b.a.e.d_2;

public final class a_2 {
    private a_2() {
    }

    public static GoogleSignInAccount a(Context context) {
        return null;
    }

    public static boolean a(GoogleSignInAccount account, d_2 options) {
        return false;
    }

    public static void a(Activity activity, int requestCode, GoogleSignInAccount account, d_2 options) {
        try {
            activity.startActivityForResult(new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN"), requestCode);
        } catch (ActivityNotFoundException e) {
            // no sign-in screen on this device
        }
    }
}
