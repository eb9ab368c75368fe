/*
 * Builds payment clients keyed by platform name, each reporting to the one listener. Only
 * "googleplay" is recognised, so other names yield no client and the returned map can be empty.
 */
package paymentclient

import android.content.Context
import group.deny.platform_api.payment.IPaymentClient
import group.deny.platform_google.payment.GooglePlayPayment
import payment.PaymentListener

object PaymentClientFactory {
    fun create(context: Context, listener: PaymentListener, platforms: List<String>): MutableMap<String, IPaymentClient> {
        val clients = LinkedHashMap<String, IPaymentClient>()
        if (platforms.contains("googleplay")) {
            clients["googleplay"] = GooglePlayPayment(context).also { it.setPaymentListener(listener) }
        }
        return clients
    }
}
