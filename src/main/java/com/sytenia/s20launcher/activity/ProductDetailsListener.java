/*
 * Stores the result of the remove-ads product-details query in the activity's productDetails. Only
 * an OK response replaces the list. On any other response code the field keeps its previous value,
 * which is null if no query has succeeded yet.
 */
package com.sytenia.s20launcher.activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final HomeActivity activity;

    public ProductDetailsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull QueryProductDetailsResult queryProductDetailsResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            activity.productDetails = queryProductDetailsResult.getProductDetailsList();
        }
    }
}
