/*
 * Builds one request entry per product id, typed "subs" when itemType is 2 and "inapp" otherwise,
 * and passes the combined parameters to helper.billingClient with a LibraryClickHandler that holds
 * the emitter and the PaymentManager.
 */
package group.deny.platform_google.payment

import app.framework.common.ui.library.LibraryClickHandler
import ld.n_2
import ld.o_2

class SkuDetailsSubscriber(
    private val productList: List<String>,
    private val helper: PaymentManager,
    private val itemType: Int,
) : o_2 {

    override fun b(emitter: n_2) {
        val products =
            productList.map { productId ->
                val productBuilder = v2.o_2.b_2.a_2()
                productBuilder.a = productId
                productBuilder.b = if (itemType == 2) "subs" else "inapp"
                productBuilder.a()
            }

        val paramsBuilder = v2.o_2.a_2()
        paramsBuilder.a(products)
        val queryProductDetailsParams = v2.o_2(paramsBuilder)

        productList.toString()

        // Nothing is emitted here; the emitter is only handed on.
        helper.billingClient.c(
            queryProductDetailsParams,
            LibraryClickHandler(4, emitter, helper),
        )
    }
}
