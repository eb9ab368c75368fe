/*
 * Maps any Throwable to a ResolvedErrorException with a numeric code and message, reading HTTP
 * error bodies as JSON through Moshi. Parsed HTTP errors with a code in 5003..5999 are also pushed
 * onto a shared PublishSubject. registerExpiredCallback subscribes a throttled callback to that
 * subject, so only callbacks registered before an error is resolved receive it.
 */
package com.elritix.common.transform

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.elritix.common.exception.ErrorModelJsonAdapter
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.model.MessageModel
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit
import message.MessageTransformer
import app.model.ApiError
import retrofit2.HttpException

object ExceptionTransform {

    /**
     * Hot subject: messages published before a callback registers are not replayed to it.
     */
    @JvmField
    val errorMessages: PublishSubject<MessageModel> = PublishSubject.create<MessageModel>()

    val serializer: Moshi by lazy {
        Moshi.Builder().build()
    }

    @JvmStatic
    fun toResolvedError(e: Throwable): ResolvedErrorException {

        e.printStackTrace()

        // Codes used: -4 for JSON mapping failures, -1 for I/O failures, and -2 for unreadable
        // HTTP error bodies and any other error; an existing ResolvedErrorException passes through
        // unchanged.
        return when (e) {
            is JsonDataException -> ResolvedErrorException(-4, e.message ?: "UNKNOWN ERROR", -4, e)
            is HttpException -> {
                try {
                    // A missing response, a body that parses to null, or a parse that throws all
                    // fall through to the generic -2 error below.
                    e.response()?.let {
                        val message =
                            ErrorModelJsonAdapter(serializer)
                                .fromJson(it.errorBody()?.string() ?: "")

                        message?.let {
                            // Codes in this range are also published to the registered callbacks
                            if (it.code in 5003..5999) {
                                errorMessages.onNext(
                                    MessageModel(
                                        code = it.code,
                                        message = it.message
                                    )
                                )
                            }
                            // Returns from toResolvedError itself, carrying the body's code and
                            // message plus the HTTP status; for example, status 401 with body code
                            // 5004 gives code 5004, which is also published.
                            return ResolvedErrorException(it.code, it.message, e.code())
                        }
                    }
                } catch (e: Exception) {
                    // an unreadable error body falls back to the generic error below
                }
                ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
            }
            is IOException -> ResolvedErrorException(-1, "SERVER CONNECTION FAILED", -1)
            is ResolvedErrorException -> e
            else -> ResolvedErrorException(-2, e.message ?: "UNKNOWN ERROR", -2)
        }
    }

    @JvmStatic
    fun registerExpiredCallback(callback: (ApiError) -> Unit): LambdaObserver<MessageModel> {
        // throttleFirst passes the first message and drops any others that arrive in the next 5
        // seconds, so a burst of matching errors invokes the callback once.
        val throttled = errorMessages.throttleFirst(5L, TimeUnit.SECONDS)
        // The returned observer is the subscription; dispose it to stop the callback.
        return throttled.subscribe {
            callback.invoke(MessageTransformer.transform(it))
        } as LambdaObserver<MessageModel>
    }
}
