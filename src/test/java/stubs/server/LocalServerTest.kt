package stubs.server

import crypto.chapter.ChapterContentCipher
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

class LocalServerTest {

    private val base = "http://127.0.0.1:${LocalServer.start()}/"

    private fun call(path: String, token: String? = null, json: String? = null, form: String? = null): Pair<Int, JSONObject> {
        val c = URL(base + path).openConnection() as HttpURLConnection
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        (json ?: form)?.let { body ->
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", if (json != null) "application/json" else "application/x-www-form-urlencoded")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        val stream = if (c.responseCode < 400) c.inputStream else c.errorStream
        return c.responseCode to JSONObject(stream.bufferedReader().readText())
    }

    private fun register() = call("v1/user.auto_register", json = """{"device_id":"${UUID.randomUUID()}"}""").second

    @Test
    fun registeredTokenOpensUserInfoAndAnUnknownOneIsAnExpiredSession() {
        val auth = register()
        val (status, user) = call("v1/user.info", auth.getString("token"))
        assertEquals(200, status)
        assertEquals(auth.getJSONObject("user").getInt("id"), user.getInt("id"))
        val (bad, error) = call("v1/user.info", "nope")
        assertEquals(401, bad)
        assertTrue(error.getInt("code") in 5003..5999)
    }

    @Test
    fun paidChapterStaysLockedUntilAVerifiedPurchasePaysForIt() {
        val token = register().getString("token")
        val locked = call("v1/chapter2/101/10103?auto_subscribe=1&is_preview_content=0", token).second
        assertEquals(9006, locked.getInt("code"))
        assertEquals(7003, call("v1/charge.google", token, json = """{"product_id":"5001","purchase_token":"t1"}""").second.getInt("code"))
        call("v1/order.create", token, form = "product_id=5001&channel_code=googleplay&order_type=1&book_id=101&section=1&payment_type=1&country_code=US")
        assertEquals(100, call("v1/charge.google", token, json = """{"product_id":"5001","purchase_token":"t1"}""").second.getInt("coin"))
        val open = call("v1/chapter2/101/10103?auto_subscribe=1&is_preview_content=0", token).second
        assertEquals(1, open.getInt("status"))
        assertEquals(80, call("v1/user.surplus", token).second.getInt("coin"))
        val detail = open.getJSONObject("detail")
        val text = String(ChapterContentCipher.decrypt(101, 10103, detail.getString("content")))
        assertTrue(text.startsWith("Behind the door the sea stood still"))
    }
}
