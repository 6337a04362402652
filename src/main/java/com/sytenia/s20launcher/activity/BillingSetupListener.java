/*
 * Reacts to the end of billing-client setup by telling the activity whether billing can be used.
 */
package com.sytenia.s20launcher.activity;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import helper.PurchasesListener;

/**
 * Billing client setup finished listener.
 *
 * <p>Queries existing in-app purchases once billing is ready.
 */
public final class BillingSetupListener implements BillingClientStateListener {
    public final HomeActivity activity;

    public BillingSetupListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build();

            // Existing one-time purchases go to PurchasesListener. The product-details query in
            // K() starts right after, without waiting for this result.
            activity.billingClient.queryPurchasesAsync(
                    params,
                    new PurchasesListener(activity));

            activity.K();
        } else {
            // Any non-OK response code marks billing as not ready through F().
            activity.F();
        }
    }

    /**
     * A lost connection is ignored: isBillingReady keeps its last value and nothing reconnects
     * here.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }
}
