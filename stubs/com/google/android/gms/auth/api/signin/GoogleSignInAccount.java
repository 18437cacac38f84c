// Stand-in for Google Sign-In's GoogleSignInAccount (not served). No account is ever signed in
// here, so none is made.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    private GoogleSignInAccount() {
    }
}
