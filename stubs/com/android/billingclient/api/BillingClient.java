// Stand-in for Play Billing's BillingClient (not served). There is no store on this host: the
// connection reports BILLING_UNAVAILABLE, queries find no products and nothing is ever purchased.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * The listener is dropped, so onPurchasesUpdated never fires, as no purchase ever
         * completes here.
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    private static final BillingResult UNAVAILABLE = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE);

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** The result reaches the listener later on the main thread, as the library's does. */
    public void startConnection(BillingClientStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onBillingSetupFinished(UNAVAILABLE));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onProductDetailsResponse(UNAVAILABLE, Collections.emptyList()));
    }

    /**
     * Returns BILLING_UNAVAILABLE at once and shows no purchase screen, where Play Billing would
     * open one.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return UNAVAILABLE;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAcknowledgePurchaseResponse(UNAVAILABLE));
    }

    public void endConnection() {
    }
}
