/*
 * Observer of the billing product list that writes each known product's formatted price into the
 * premium screen's text views. The one-time product takes its price from its one-time offer, and
 * the monthly and yearly products take it from the first pricing phase of their first subscription
 * offer. Products with other ids are ignored, and the views of products absent from the list keep
 * their text.
 */
package pricing;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import billing.PremiumViewModel;

import com.android.billingclient.api.ProductDetails;

import telmeno.pro.workouts.home.femalefitnesswomenworkout.activity.ui.premium.PremiumActivity;

import java.util.List;

/**
 * Shows each loaded product's price in its row of the premium screen.
 */
public final class ProductDetailsObserver implements Observer<List<ProductDetails>> {
    public final PremiumActivity activity;

    public ProductDetailsObserver(PremiumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<ProductDetails> products) {
        for (ProductDetails details : products) {
            String productId = details.getProductId();
            if (PremiumViewModel.LEFT_TIME.equals(productId)) {
                // One-time products carry no subscription offers, so their price comes from
                // getOneTimePurchaseOfferDetails.
                activity.mLeftTimePrice.setText(details.getOneTimePurchaseOfferDetails().getFormattedPrice());
            } else if (PremiumViewModel.MONTHLY.equals(productId)) {
                setSubscriptionPrice(activity.mMonthlyPrice, details);
            } else if (PremiumViewModel.YEARLY.equals(productId)) {
                setSubscriptionPrice(activity.mYearlyPrice, details);
            }
        }
    }

    /**
     * Uses offer 0 and pricing phase 0, so when the first phase is a trial or an introductory
     * price, that is the price shown.
     */
    private static void setSubscriptionPrice(TextView view, ProductDetails details) {
        view.setText(details.getSubscriptionOfferDetails().get(0).getPricingPhases()
                .getPricingPhaseList().get(0).getFormattedPrice());
    }
}
