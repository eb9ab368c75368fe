package stubs.server

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.NetworkClient
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.ApiService
import com.elritix.data.network.model.AuthUuidModel
import crypto.chapter.ChapterContentCipher
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.UUID

class LocalServerTest {

    private val client = NetworkClient("http://127.0.0.1:${LocalServer.start()}/")
    private val api = client.create(ApiService::class.java)

    private fun signIn() = api.loginWithUuid(AuthUuidModel(UUID.randomUUID().toString())).blockingGet()
        .also { client.config.value.token = "Bearer ${it.token}" }

    private fun <T : Any> Single<T>.errorCode() =
        (compose(SingleErrorResolver()).test().await().errors().single() as ResolvedErrorException).code

    @Test
    fun registeredGuestReadsItsAccountAndAnUnknownTokenIsAnExpiredSession() {
        val auth = signIn()
        assertEquals(auth.user!!.id, api.getUserInfo().blockingGet().id)
        client.config.value.token = "Bearer nope"
        assertTrue(api.getUserInfo().errorCode() in 5003..5999)
    }

    @Test
    fun paidChapterStaysLockedUntilAVerifiedPurchasePaysForIt() {
        signIn()
        val locked = api.getChapterInfo(101, 10103, 1, 0).blockingGet()
        assertEquals(9006, locked.code)
        val purchase = mapOf("product_id" to "5001", "purchase_token" to "t1")
        assertEquals(7003, api.validateGoogleOrder(purchase).errorCode())
        api.createOrder("5001", "googleplay", 1, "101", 1, "1", "US", null, null).blockingGet()
        api.validateGoogleOrder(purchase).blockingGet()
        val open = api.getChapterInfo(101, 10103, 1, 0).blockingGet()
        assertEquals(1, open.status)
        assertEquals(80, api.fetchBalance().blockingGet().coins)
        val text = String(ChapterContentCipher.decrypt(101, open.chapter.id, open.chapter.content))
        assertTrue(text.startsWith("Behind the door the sea stood still"))
    }
}
