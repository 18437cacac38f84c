// Stand-in for PremiumHelper's static helpers under their obfuscated name, as SettingFragment
// calls them: b() tells whether the user has premium, a_2.a(activity) shares the app's store page.
package com.zipoapps.premiumhelper;

import android.app.Activity;
import android.content.Intent;

public final class d_2 {
    private d_2() {
    }

    public static boolean b() {
        return PremiumHelper.Companion.getInstance().hasActivePurchase();
    }

    public static final class a_2 {
        private a_2() {
        }

        public static void a(Activity activity) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(Intent.createChooser(send, null));
        }
    }
}
