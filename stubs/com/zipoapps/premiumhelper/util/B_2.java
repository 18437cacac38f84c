// Stand-in for PremiumHelper's utilities under their obfuscated name, as SettingFragment calls
// them: n(activity, url) opens the url in a browser. A missing url (see PremiumHelper.i) opens
// nothing.
package com.zipoapps.premiumhelper.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public final class B_2 {
    private B_2() {
    }

    public static void n(Activity activity, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no browser
        }
    }
}
