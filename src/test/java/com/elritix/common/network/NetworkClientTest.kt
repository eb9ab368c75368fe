/*
 * Runs NetworkClient against a JDK HttpServer bound to a free loopback port. Its single handler
 * records two request headers, Authorization and Device-Uuid. It then answers with whatever status
 * and body the test set beforehand. One test checks that a success body maps to MessageModel and
 * that the session headers were sent. The other checks that an error status, passed through
 * SingleErrorResolver, becomes a ResolvedErrorException carrying the body's code.
 */
package com.elritix.common.network

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.model.MessageModel
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.ApiService
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress

class NetworkClientTest {

    private val headers = mutableMapOf<String, String?>()
    private var status = 200
    private var body = ""

    /**
     * Port 0 lets the OS pick a free port, and the client reads it back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // The status and body fields are read when a request arrives, so each test sets them
        // before issuing its call.
        createContext("/") { exchange ->
            headers["Authorization"] = exchange.requestHeaders.getFirst("Authorization")
            headers["Device-Uuid"] = exchange.requestHeaders.getFirst("Device-Uuid")
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            // Closing the response body ends the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private val client = NetworkClient("http://127.0.0.1:${server.address.port}/")

    @After
    fun stop() = server.stop(0)

    @Test
    fun successReadsBareModelWithSessionHeaders() {
        // The device id is set on NetworkConfig rather than on this client, so the value is shared
        // beyond this instance.
        NetworkConfig.deviceId = "device-1"
        client.config.value.token = "Bearer abc"
        body = """{"code":0,"message":"ok"}"""
        val reply = client.create(ApiService::class.java).setUserLang("en").blockingGet()
        assertEquals(MessageModel(0, "ok"), reply)
        assertEquals("Bearer abc", headers["Authorization"])
        assertEquals("device-1", headers["Device-Uuid"])
    }

    @Test
    fun errorStatusBecomesResolvedErrorWithServerCode() {
        status = 401
        body = """{"code":5003,"message":"token expired","desc":"expired"}"""
        // The asserted desc is the body's message field, not its desc field. await() blocks until
        // the terminal error arrives.
        client.create(ApiService::class.java).setUserLang("en").compose(SingleErrorResolver()).test().await()
            .assertError { it is ResolvedErrorException && it.code == 5003 && it.desc == "token expired" && it.httpCode == 401 }
    }
}
