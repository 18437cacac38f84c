/*
 * Reads and writes the premium flag through the AppPreferences taken once at construction. It
 * keeps no flag of its own, so each call reflects what the preferences hold at that moment.
 */
package membership;

import android.content.Context;

import app.db.queries.AppPreferences;

/**
 * The user's premium membership, as the premium screen reports and records it.
 */
public class PremiumManager {
    public final AppPreferences preferences;

    public PremiumManager(Context context) {
        this.preferences = AppPreferences.getInstance(context);
    }

    public boolean isPremiumMember() {
        return preferences.isPremium();
    }

    public void setPremiumMember(boolean member) {
        preferences.setPremium(member);
    }
}
