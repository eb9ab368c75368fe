package group.deny.ad.admob

import androidx.fragment.app.Fragment

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.google.android.gms.ads.nativead.NativeAd

import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GooglePlayPayment

import paymentresult.ActionResult

/**
 * Serves two roles, and the constructor that was used decides which callback may run.
 */
class AdLoadAndBillingCallback : NativeAd.OnNativeAdLoadedListener, ProductDetailsResponseListener {

    private val page: String
    /**
     * Typed Any because each constructor stores a different type. The callbacks cast back and
     * throw ClassCastException if called in the wrong role.
     */
    private val listener: Any
    private val owner: Any
    private val sku: String

    constructor(
        manager: AdManager,
        listener: CachedAd.NativeAd,
        page: String,
        sku: String
    ) {
        this.page = page
        this.sku = sku
        this.listener = listener
        this.owner = manager
    }

    constructor(
        page: String,
        listener: GooglePlayPayment,
        owner: Fragment, sku: String
    ) {
        this.page = page
        this.listener = listener
        this.owner = owner
        this.sku = sku
    }

    override fun onNativeAdLoaded(p0: NativeAd) {
        // Only an instance built with the AdManager constructor passes this cast.
        val listener = listener as CachedAd.NativeAd
        val owner = owner as AdManager

        p0.body
        listener.ad = p0
        listener.updateState(LoadingState.LOADED)
        // The shared state is written only when it changes. The per-ad state is always updated.
        if (owner.nativeState.value != LoadingState.LOADED) {
            owner.nativeState.value = LoadingState.LOADED
        }
    }

    private fun getProductDetailsParams(product_id: String, owner: Fragment, listener: GooglePlayPayment, productDetails: ProductDetails) {

        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setObfuscatedAccountId(product_id)
            .build()
        // requireActivity throws IllegalStateException if the fragment is detached when details
        // arrive.
        listener.billingClient.launchBillingFlow(owner.requireActivity(), billingFlowParams)
    }

    override fun onProductDetailsResponse(p0: BillingResult, p1: MutableList<ProductDetails>) {
        val listener = listener as GooglePlayPayment
        val owner = owner as Fragment
        val product_id = page
        val sku = sku
        if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
            // Only the first product details entry is used. An empty list reports an error
            // instead.
            val productList = p1.firstOrNull()
            if (productList != null) {
                getProductDetailsParams(product_id, owner,listener, productList)
            } else {
                // Both an empty list and a non-OK response report UNKNOWN_ERROR with "gp_no_SKU".
                // A null paymentListener means nothing is reported.
                listener.paymentListener?.onPaymentResult(
                    ActionResult(
                        ActionStatus.UNKNOWN_ERROR, sku, message = "gp_no_SKU"
                    )
                )
            }
        } else {
            listener.paymentListener?.onPaymentResult(
                ActionResult(ActionStatus.UNKNOWN_ERROR, sku, message = "gp_no_SKU")
            )
        }
    }
}
