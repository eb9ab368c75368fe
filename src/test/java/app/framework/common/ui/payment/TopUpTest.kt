/*
 * Tests the payment layer with no activity. A CoreStore built on a NetworkClient pointed at the
 * local server signs in as a fresh UUID guest, and a server order is created for the first
 * product. A matching purchase goes into LocalBillingClient. GooglePlayPayment, bound to a bare
 * lifecycle owner, reports that purchase through onRestoreSkus. The repository's
 * completeGooglePlay call then runs twice, showing the server credits an order once and refuses
 * the repeat.
 */
package app.framework.common.ui.payment

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.model.UserInfo
import com.android.billingclient.api.LocalBillingClient
import com.android.billingclient.api.Purchase
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.NetworkClient
import com.elritix.data.CoreStore
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.network.model.AuthUuidModel
import group.deny.platform_google.payment.GooglePlayPayment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import payment.PaymentListener
import paymentmodel.ActionResult
import paymentmodel.PaymentEvent
import paymentmodel.RestoreSku
import stubs.server.LocalServer
import java.util.UUID

/**
 * A plain Application replaces the app's own, so no app startup work runs and the test builds its
 * store by hand.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopUpTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * LocalServer.start() returns the port used in the client's base URL; the field initializer
     * starts the server when the test instance is built.
     */
    private val store = CoreStore(context, NetworkClient("http://127.0.0.1:${LocalServer.start()}/"))

    @After
    fun clearStore() = LocalBillingClient.ownedPurchases.clear()

    @Test
    fun aStorePurchaseOfAServerOrderIsCreditedOnce() {
        // A random UUID makes a new guest account each run, so no earlier credit affects this
        // order.
        val auth = store.network.api.loginWithUuid(AuthUuidModel(UUID.randomUUID().toString())).blockingGet()
        // The store gets the user id and the client gets the token before any order call is made.
        store.user = UserInfo(id = auth.user.id)
        store.network.setToken(auth.token)
        val repository = PurchaseDataRepository(store)

        val payList = repository.getPaymentChannelsPayList(1, "app").blockingGet()
        // The first channel must be googleplay, since the purchase is completed through the Google
        // Play flow.
        assertEquals("googleplay", payList.channels.first().channelCode)
        val product = payList.products.first()
        val order = repository.createOrder(product.id, "googleplay", 1, null, "", "", null, null).blockingGet()

        // The store knows the purchase only because this test put it there.
        LocalBillingClient.ownedPurchases += Purchase(
            """{"productId":"${product.id}","purchaseToken":"tok-${order.id}","purchaseState":1,"acknowledged":false,"obfuscatedAccountId":"${order.id}"}""",
            "",
        )
        // Collects what the payment object reports; only onRestoreSkus is used, the other
        // callbacks do nothing.
        val restored = mutableListOf<RestoreSku>()
        GooglePlayPayment(context).apply {
            setPaymentListener(object : PaymentListener {
                override fun onRestoreSkus(restoreSkus: List<RestoreSku>) { restored += restoreSkus }
                override fun onRestoreSubs(restoreSubsSkus: List<RestoreSku>) {}
                override fun onPurchaseResult(result: ActionResult) {}
                override fun onPaymentResult(backEvent: PaymentEvent) {}
                override fun onPaymentDismissed() {}
            })
            // onCreate with a fresh LifecycleRegistry starts the payment client. The test reads
            // restored straight after without waiting, so the owned purchase must be reported
            // within this call.
            onCreate(object : LifecycleOwner { override val lifecycle: Lifecycle = LifecycleRegistry(this) })
        }
        // single() fails unless exactly one purchase was reported.
        val sku = restored.single()
        // Sends the package name, SKU, token and order id from the restored purchase to the
        // server; it is a lambda so the same call can be repeated.
        val complete = { repository.completeGooglePlay(context.packageName, sku.sku, sku.purchaseToken, sku.orderId, null).blockingGet() }

        // The first completion returns the id of the order the server created.
        assertEquals(order.id, complete().orderId)
        val again = runCatching { complete() }.exceptionOrNull()
        // The repeat fails with a ResolvedErrorException of code 7002 instead of crediting again;
        // any other exception type fails the cast.
        assertEquals(7002, (again as ResolvedErrorException).code)
    }
}
