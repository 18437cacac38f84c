/*
 * Wraps a Play Billing client for one activity. The constructor connects at once, and the setup
 * callbacks keep ready up to date. purchase looks up the product and starts the store's flow, and
 * the store answers through onPurchasesUpdated. Each outcome ends in a call to the listener with
 * adsRemoved, which this class only ever turns from false to true. destroy ends the connection the
 * constructor opened.
 */
package telmeno.pro.workouts.home.femalefitnesswomenworkout.service;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.Collections;
import java.util.List;

/**
 * The store connection of the home's "Remove ads": buys the one-time product and tells the
 * listener whether the user now owns it. When the store completes no purchase (not connected,
 * product not found, cancelled), the listener hears the state the app already held.
 */
public class BillingService implements PurchasesUpdatedListener, BillingClientStateListener {
    final Activity activity;
    final BillingListener listener;
    final BillingClient billingClient;
    /**
     * True when the app already holds the purchase (ads removed).
     */
    boolean adsRemoved;
    /**
     * Set by the setup callbacks: false until setup succeeds, and false again after a disconnect.
     */
    boolean ready;

    public interface BillingListener {
        void onPurchaseResult(boolean isRemoveAds);
    }

    public BillingService(Activity activity, BillingListener listener, boolean adsRemoved) {
        this.activity = activity;
        this.listener = listener;
        this.adsRemoved = adsRemoved;
        // This object receives purchase updates here and connection state through startConnection
        // below.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult result) {
        // Any response other than OK leaves ready false, so purchase answers at once with the
        // state already held.
        ready = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    @Override
    public void onBillingServiceDisconnected() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Looks the product up, then opens the store's purchase flow for it; the outcome reaches
     * onPurchasesUpdated.
     */
    public void purchase(String productId) {
        // Without a connection the listener still hears back, with the state unchanged, so the
        // caller is not left waiting.
        if (!ready) {
            listener.onPurchaseResult(adsRemoved);
            return;
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build()))
                .build();
        billingClient.queryProductDetailsAsync(params, (result, details) -> {
            // When no product comes back, the listener hears the unchanged state and no flow
            // opens.
            if (details.isEmpty()) {
                listener.onPurchaseResult(adsRemoved);
                return;
            }
            BillingFlowParams.ProductDetailsParams product = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(details.get(0)).build();
            BillingResult launched = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(product)).build());
            // When the flow did not open, the listener is told here. When it opened, the answer
            // comes later through onPurchasesUpdated.
            if (launched.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                listener.onPurchaseResult(adsRemoved);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, List<Purchase> purchases) {
        // A cancel, an error or a null list skips the loop and reports the state held before.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Pending purchases are passed over; they do not remove ads until the store
                // reports them purchased.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // Play refunds purchases that are not acknowledged within a few days;
                    // purchases already acknowledged are left alone.
                    if (!purchase.isAcknowledged()) {
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(), ackResult -> { });
                    }
                    // Any purchased item counts; the product id is not checked.
                    adsRemoved = true;
                }
            }
        }
        listener.onPurchaseResult(adsRemoved);
    }

    public void destroy() {
        billingClient.endConnection();
    }
}
