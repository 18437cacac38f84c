// Stand-in for PremiumHelper's support contact under its obfuscated name, as SettingFragment calls
// it: e(activity, email, appName) opens a mail to the support address about the app.
package com.zipoapps.premiumhelper.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public final class j_2 {
    private j_2() {
    }

    public static void e(Activity activity, String email, String appName) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        mail.putExtra(Intent.EXTRA_SUBJECT, appName);
        try {
            activity.startActivity(mail);
        } catch (ActivityNotFoundException e) {
            // no mail app
        }
    }
}
