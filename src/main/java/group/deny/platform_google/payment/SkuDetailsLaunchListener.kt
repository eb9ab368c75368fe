/*
 * Finishes a purchase launch once the details query started by
 * GooglePlayDelegate.launchBillingFlow returns, using the first returned SkuDetails and the stored
 * orderId. A failed query and an empty result both report the same UNKNOWN_ERROR, with code
 * gp_no_SKU, for the sku that was requested.
 */
package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import group.deny.platform_api.payment.model.ActionStatus
import paymentmodel.ActionResult

class SkuDetailsLaunchListener(
    private val orderId: String,
    private val delegate: GooglePlayDelegate,
    private val fragment: Fragment,
    private val skuId: String,
) : SkuDetailsResponseListener {
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?) {
        if (billingResult.responseCode == 0) {
            val details = skuDetailsList?.firstOrNull()
            if (details != null) {
                // 启动 Google Play 的支付流程
                val builder = BillingFlowParams.newBuilder()
                builder.setSkuDetails(details)
                builder.setObfuscatedAccountId(orderId)
                val params = builder.build()

                // requireActivity throws if the fragment is no longer attached when the response
                // arrives.
                delegate.billingClient.launchBillingFlow(fragment.requireActivity(), params)
            } else {
                val err = ActionResult(ActionStatus.UNKNOWN_ERROR, skuId, null, null, "gp_no_SKU")
                delegate.listener?.onPurchaseResult(err)
            }
        } else {
            val err = ActionResult(ActionStatus.UNKNOWN_ERROR, skuId, null, null, "gp_no_SKU")
            delegate.listener?.onPurchaseResult(err)
        }
    }
}
