// Stand-in for Play Billing's ProductDetails (not served). The stand-in store offers no products,
// so none is ever made; the members are those the premium screen reads.
package com.android.billingclient.api;

import java.util.List;

public abstract class ProductDetails {
    public abstract String getProductId();

    public abstract OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails();

    public abstract List<SubscriptionOfferDetails> getSubscriptionOfferDetails();

    public interface OneTimePurchaseOfferDetails {
        String getFormattedPrice();
    }

    public interface SubscriptionOfferDetails {
        String getOfferToken();

        PricingPhases getPricingPhases();
    }

    public interface PricingPhases {
        List<PricingPhase> getPricingPhaseList();
    }

    public interface PricingPhase {
        String getFormattedPrice();
    }
}
