/*
 * An AndroidViewModel that the premium screen observes. The constructor connects to Google Play
 * Billing, the setup callback asks for the three products, and each answer is merged into loaded
 * and posted as productDetails. purchase and subscribe look a product up in loaded and start the
 * store's flow. The store reports the outcome to onPurchasesUpdated, which acknowledges it,
 * records premium membership and posts purchaseStatus.
 */
package billing;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;

import membership.PremiumManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The premium screen's store connection: it loads the three premium products, starts their
 * purchase and records a completed one as premium membership.
 */
public class PremiumViewModel extends AndroidViewModel implements PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Product ids as the store knows them. LEFT_TIME is queried as a one-time product, and MONTHLY
     * and YEARLY as subscriptions.
     */
    public static final String LEFT_TIME = "hazard.premium.member.left.time";
    public static final String MONTHLY = "hazard.premium.member.monthly";
    public static final String YEARLY = "hazard.premium.member.yearly";

    /**
     * The products the store offers, once loaded.
     */
    public final MutableLiveData<List<ProductDetails>> productDetails = new MutableLiveData<>();
    /**
     * True once a purchase has completed.
     */
    public final MutableLiveData<Boolean> purchaseStatus = new MutableLiveData<>();
    /**
     * True while the store is being reached.
     */
    public final MutableLiveData<Boolean> loadingStatus = new MutableLiveData<>();
    public final BillingClient billingClient;
    /**
     * Every product loaded so far. It is guarded by its own lock, because the store's callbacks
     * and the screen's calls may run on different threads.
     */
    public final List<ProductDetails> loaded = new ArrayList<>();

    public PremiumViewModel(@NonNull Application application) {
        super(application);
        // The billing library will not build a client without enablePendingPurchases. This view
        // model is also the purchases listener.
        billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build();
        // setValue needs the main thread, where the view model is built; the store callbacks below
        // use postValue because they may arrive on other threads.
        loadingStatus.setValue(true);
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult result) {
        // A failed setup just ends loading, and productDetails then stays unset.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            loadingStatus.postValue(false);
            return;
        }
        // Three separate requests, one per product, whose answers may come back in any order.
        query(LEFT_TIME, BillingClient.ProductType.INAPP);
        query(MONTHLY, BillingClient.ProductType.SUBS);
        query(YEARLY, BillingClient.ProductType.SUBS);
    }

    private void query(String productId, String productType) {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId).setProductType(productType).build()))
                .build();
        billingClient.queryProductDetailsAsync(params, (result, details) -> {
            synchronized (loaded) {
                loaded.addAll(details);
                // A copy is posted, so later additions to loaded do not change a list an observer
                // already holds.
                productDetails.postValue(new ArrayList<>(loaded));
            }
            // Posted after each answer, so loading ends when the first of the three returns.
            loadingStatus.postValue(false);
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        loadingStatus.postValue(false);
    }

    /**
     * Buys the one-time product; nothing happens while its details have not loaded.
     */
    public void purchase(Activity activity, String productId) {
        ProductDetails details = find(productId);
        if (details != null) {
            launch(activity, BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build());
        }
    }

    /**
     * Subscribes with the product's first offer; nothing happens while its details have not loaded.
     */
    public void subscribe(Activity activity, String productId) {
        ProductDetails details = find(productId);
        // Only subscriptions have offer details; a one-time product gives null here, and nothing
        // is launched.
        if (details != null && details.getSubscriptionOfferDetails() != null) {
            // The first offer listed is always the one bought, and a subscription needs its offer
            // token.
            launch(activity, BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                    .setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken()).build());
        }
    }

    private void launch(Activity activity, BillingFlowParams.ProductDetailsParams product) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(product)).build());
    }

    /**
     * Linear search by id that returns null until that product's answer has arrived.
     */
    private ProductDetails find(String productId) {
        synchronized (loaded) {
            for (ProductDetails details : loaded) {
                if (details.getProductId().equals(productId)) {
                    return details;
                }
            }
        }
        return null;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, List<Purchase> purchases) {
        // Cancelled, failed or empty updates change nothing.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Pending purchases are skipped here until a later update reports them as purchased.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged()) {
                    // Google Play refunds purchases left unacknowledged for three days, so a new
                    // purchase is acknowledged here.
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build(), ackResult -> { });
                }
                new PremiumManager(getApplication()).setPremiumMember(true);
                purchaseStatus.postValue(true);
            }
        }
    }

    @Override
    protected void onCleared() {
        // Closes the store connection when the screen's view model is discarded.
        billingClient.endConnection();
    }
}
