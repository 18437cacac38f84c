// Stand-in for Play Billing's Purchase (not served). The stand-in store completes no purchase, so
// none is ever made; the members are those the premium screen reads.
package com.android.billingclient.api;

public abstract class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    public abstract int getPurchaseState();

    public abstract boolean isAcknowledged();

    public abstract String getPurchaseToken();
}
