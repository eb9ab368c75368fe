/*
 * Handles the result of a Play Billing product details query. It either starts the purchase flow
 * for the first returned product or reports a failure to the payment listener. The constructor
 * stores the payment object and the fragment as Any, and onProductDetailsResponse casts them back
 * before use. The page string goes into the account id field of the billing flow params, and the
 * sku is what failure results name.
 */
package group.deny.ad.admob

import androidx.fragment.app.Fragment

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GooglePlayPayment

import paymentresult.ActionResult

/**
 * Launches the billing flow for the first product details the query returns (its native-ad role
 * is NativeAdLoadListener).
 */
class AdLoadAndBillingCallback : ProductDetailsResponseListener {

    private val page: String
    /**
     * The only constructor sets this from a GooglePlayPayment, so the cast in
     * onProductDetailsResponse holds.
     */
    private val listener: Any
    private val owner: Any
    private val sku: String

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

    /**
     * Builds params holding only the given product details and launches the flow on listener's
     * billing client from the owner's activity; requireActivity throws if the fragment is not
     * attached.
     */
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
        listener.billingClient.launchBillingFlow(owner.requireActivity(), billingFlowParams)
    }

    override fun onProductDetailsResponse(p0: BillingResult, p1: MutableList<ProductDetails>) {
        val listener = listener as GooglePlayPayment
        val owner = owner as Fragment
        val product_id = page
        val sku = sku
        if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
            // Only the first product is used; an OK response with an empty list is reported the
            // same way as a failed query.
            val productList = p1.firstOrNull()
            if (productList != null) {
                getProductDetailsParams(product_id, owner,listener, productList)
            } else {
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
