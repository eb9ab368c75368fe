/*
 * Feeds ExceptionTransform.toResolvedError hand-built Retrofit HttpExceptions and an IOException.
 * It checks the code, desc and HTTP status that come out, and checks that only the expired-session
 * server code reaches a registered callback.
 */
package com.elritix.common.transform

import app.model.ApiError
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class ExceptionTransformTest {

    /**
     * Retrofit's Response.error needs a status of 400 or above, and the JSON body is what the
     * transform parses.
     */
    private fun httpError(status: Int, body: String) =
        HttpException(Response.error<Any>(status, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun serverErrorBodyGivesCodeAndMessage() {
        val e = ExceptionTransform.toResolvedError(httpError(400, """{"code":9006,"message":"chapter locked","desc":"locked"}"""))
        assertEquals(9006, e.code)
        assertEquals("chapter locked", e.desc)
        assertEquals(400, e.httpCode)
    }

    @Test
    fun unreadableErrorBodyAndNetworkFailure() {
        // Code -2 comes back when the error body can't be parsed, and -1 when the failure has no
        // HTTP reply at all.
        assertEquals(-2, ExceptionTransform.toResolvedError(httpError(500, "<html>")).code)
        assertEquals(-1, ExceptionTransform.toResolvedError(IOException("refused")).code)
    }

    @Test
    fun expiredSessionCodeFiresRegisteredCallback() {
        val seen = mutableListOf<ApiError>()
        // Registration returns a disposable, and disposing it stops the callback from seeing
        // errors raised later.
        val observer = ExceptionTransform.registerExpiredCallback { seen.add(it) }
        ExceptionTransform.toResolvedError(httpError(401, """{"code":4001,"message":"bad"}"""))
        ExceptionTransform.toResolvedError(httpError(401, """{"code":5003,"message":"token expired"}"""))
        observer.dispose()
        // Code 4001 never reaches the callback; only 5003 arrives, together with its message.
        assertEquals(listOf(ApiError(5003, "token expired")), seen)
        assertTrue(observer.isDisposed)
    }
}
