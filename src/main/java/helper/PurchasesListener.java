/*
 * Works through an owned-purchases query for the home activity. A purchased item that is already
 * acknowledged goes straight to the activity's acknowledgeListener with the query's OK result. Any
 * other purchased item is acknowledged through the activity's billingClient, which answers that
 * same listener later.
 */
package helper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.sytenia.s20launcher.activity.HomeActivity;

import java.util.List;

/**
 * Owned in-app purchases: an acknowledged one removes the ads as an acknowledgement does, an
 * unacknowledged one is acknowledged first.
 */
public final class PurchasesListener implements PurchasesResponseListener {
    public final HomeActivity activity;

    public PurchasesListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // A non-OK query result ignores the list altogether.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
        for (Purchase purchase : purchases) {
            // Pending or unknown states are skipped, neither acknowledged nor counted.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            if (purchase.isAcknowledged()) {
                activity.acknowledgeListener.onAcknowledgePurchaseResponse(billingResult);
            } else {
                activity.billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), activity.acknowledgeListener);
            }
        }
    }
}
