// Stand-in for PremiumHelper under its obfuscated name, as SettingFragment calls it: a_2.a() is
// getInstance().
package com.zipoapps.premiumhelper;

public final class e_2 {
    private e_2() {
    }

    public static final class a_2 {
        private a_2() {
        }

        public static PremiumHelper a() {
            return PremiumHelper.Companion.getInstance();
        }
    }
}
