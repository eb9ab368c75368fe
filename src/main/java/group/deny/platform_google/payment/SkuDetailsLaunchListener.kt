package group.deny.platform_google.payment

import androidx.fragment.app.Fragment
import com.android.billingclient.api.SkuDetails
import ed.ActionResult
import group.deny.platform_api.payment.model.ActionStatus
import app.support.f_2
import app.support.g_2
import app.support.q_2

/**
 * Callback for the details query that launchBillingFlow starts when no cached details exist.
 */
class SkuDetailsLaunchListener(
    private val orderId: String,
    private val delegate: GooglePlayDelegate,
    private val fragment: Fragment,
    private val skuId: String,
) : q_2 {
    override fun b(billingResult: g_2, skuDetailsList: ArrayList<SkuDetails>?) {
        if (billingResult.a == 0) {
            // Only the first returned details entry is used. The rest are ignored.
            val details = skuDetailsList?.firstOrNull()
            if (details != null) {
                // 启动 Google Play 的支付流程
                val builder = f_2.a_2()
                val detailsList = ArrayList<SkuDetails>()
                detailsList.add(details)
                builder.c = detailsList
                builder.a = orderId
                val params = builder.a()

                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached.
                delegate.billingClient.b(fragment.requireActivity(), params)
            } else {
                // An empty result and a failed query both report UNKNOWN_ERROR with "gp_no_SKU",
                // so the listener cannot tell them apart.
                val err = ActionResult(ActionStatus.UNKNOWN_ERROR, skuId, null, null, "gp_no_SKU")
                delegate.listener?.onActionResult(err)
            }
        } else {
            val err = ActionResult(ActionStatus.UNKNOWN_ERROR, skuId, null, null, "gp_no_SKU")
            delegate.listener?.onActionResult(err)
        }
    }
}
