/*
 * Pairs a PurchaseProduct with a nullable PurchaseCallback, and toString prints them under the
 * SkuWrapper name.
 */
package app.framework.common.ui.payment

import com.elritix.domain.model.PurchaseProduct
import paymentmodel.PurchaseCallback

data class PaymentProductItem(val product: PurchaseProduct, val sku: PurchaseCallback?) {
	override fun toString(): String = "SkuWrapper(product=$product, sku=$sku)"
}
