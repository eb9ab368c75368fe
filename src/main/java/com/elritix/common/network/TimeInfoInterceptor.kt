/*
 * Publishes the device-minus-server clock difference after each response that has a Date header.
 */
package com.elritix.common.network

import io.reactivex.subjects.BehaviorSubject
import okhttp3.Interceptor
import okhttp3.Response

class TimeInfoInterceptor(private val timeInfo: BehaviorSubject<TimeInfo>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        response.headers.getDate("Date")?.let {
            // For example, a device clock at 1,000,060,000 ms and a Date of 1,000,000,000 ms give
            // 60 seconds.
            timeInfo.onNext(TimeInfo((System.currentTimeMillis() - it.time) / 1000))
        }
        return response
    }
}
