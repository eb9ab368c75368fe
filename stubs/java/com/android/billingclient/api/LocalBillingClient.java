// Stand-in for the Google Play Store billing service, which is not on this machine: a BillingClient
// (billing 5.1.0 API) that connects at once, knows no products and owns no purchases, so every
// purchase attempt ends unpaid. Only a test's own call may add an owned purchase (ownedPurchases).
package com.android.billingclient.api;

import android.app.Activity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class LocalBillingClient extends BillingClient {
    /** In-app purchases the store reports as owned; empty unless a test adds one. */
    public static final List<Purchase> ownedPurchases = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private int state = ConnectionState.DISCONNECTED;

    public LocalBillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Override public int getConnectionState() { return state; }

    @Override public boolean isReady() { return state == ConnectionState.CONNECTED; }

    @Override public BillingResult isFeatureSupported(String feature) {
        // Once connected, every feature gets FEATURE_NOT_SUPPORTED; the billing library checks the
        // named feature with the Play Store.
        return result(isReady() ? BillingResponseCode.FEATURE_NOT_SUPPORTED : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    /**
     * Connects at once and reports OK synchronously; the billing library binds to the Play service
     * asynchronously and can report a setup failure.
     */
    @Override public void startConnection(BillingClientStateListener stateListener) {
        state = ConnectionState.CONNECTED;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
    }

    @Override public void endConnection() { state = ConnectionState.CLOSED; }

    @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult unavailable = result(BillingResponseCode.BILLING_UNAVAILABLE);
        listener.onPurchasesUpdated(unavailable, null);
        return unavailable;
    }

    @Override public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener l) {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    /**
     * Answers OK for any token without contacting Play, unlike the billing library.
     */
    @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
    }

    @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Iterator<Purchase> it = ownedPurchases.iterator(); it.hasNext(); ) {
            if (it.next().getPurchaseToken().equals(params.getPurchaseToken())) {
                it.remove();
                code = BillingResponseCode.OK;
            }
        }
        l.onConsumeResponse(result(code), params.getPurchaseToken());
    }

    @Override public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params, PriceChangeConfirmationListener l) {
        l.onPriceChangeConfirmationResult(result(BillingResponseCode.BILLING_UNAVAILABLE));
    }

    @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        l.onProductDetailsResponse(result(BillingResponseCode.OK), new ArrayList<>());
    }

    @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener l) {
        l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), Collections.emptyList());
    }

    @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) {
        l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), Collections.emptyList());
    }

    @Override public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        l.onQueryPurchasesResponse(result(BillingResponseCode.OK), new ArrayList<>(ownedPurchases));
    }

    /**
     * Subscriptions always come back empty here; the billing library also returns owned
     * subscriptions.
     */
    @Override public void queryPurchasesAsync(String type, PurchasesResponseListener l) {
        l.onQueryPurchasesResponse(result(BillingResponseCode.OK),
                SkuType.INAPP.equals(type) ? new ArrayList<>(ownedPurchases) : new ArrayList<>());
    }

    @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        l.onSkuDetailsResponse(result(BillingResponseCode.OK), new ArrayList<>());
    }
}
