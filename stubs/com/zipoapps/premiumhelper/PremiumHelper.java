// Stand-in for Zipoapps PremiumHelper (not served), with the members the app reaches under the
// obfuscated names it uses: j the analytics (p(name, bundles) sends an event), i the remote
// configuration (h(key) reads a value), n the app-open ad state, n() the call made before the app
// covers itself. Nothing is ever purchased: hasActivePurchase() answers false.
package com.zipoapps.premiumhelper;

import android.os.Bundle;

public class PremiumHelper {
    public static final Companion Companion = new Companion();
    private static final PremiumHelper INSTANCE = new PremiumHelper();

    public final Configuration i = new Configuration();
    public final Analytics j = new Analytics();
    public final AppOpenAdState n = new AppOpenAdState();

    private PremiumHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        public PremiumHelper getInstance() {
            return INSTANCE;
        }
    }

    public boolean hasActivePurchase() {
        return false;
    }

    /** Keeps the next app-open ad from showing; there are no app-open ads here. */
    public void n() {
    }

    public static final class Analytics {
        /** Events go nowhere. */
        public void p(String name, Bundle... params) {
        }
    }

    public static final class Configuration {
        /** There is no remote configuration here: every key is unset. */
        public String h(String key) {
            return null;
        }
    }

    public static final class AppOpenAdState {
        /** Set to skip the app-open ad when the app comes back; there are no app-open ads here. */
        public boolean g;
    }
}
