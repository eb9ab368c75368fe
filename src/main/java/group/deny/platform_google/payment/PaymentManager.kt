/*
 * Play billing delegate built on GooglePlayDelegate for the given billing client, adding a
 * product-details cache.
 */
package group.deny.platform_google.payment

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails

/**
 * Delegate GooglePlayPayment picks when the billing client supports product details; it keeps the
 * details of the last product query by product id.
 */
class PaymentManager(billingClient: BillingClient) : GooglePlayDelegate(billingClient) {
    /**
     * Keyed by product id; starts empty.
     */
    val productCache = mutableMapOf<String, ProductDetails>()
}
