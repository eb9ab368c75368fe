/*
 * An OkHttp interceptor that sets the app's fixed headers on every request, replacing any header
 * of the same name. It adds Authorization only when a session token is held.
 */
package com.elritix.common.network

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val config: Lazy<HeaderParams>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
            .header("User-Agent", HeaderParams.UA)
            .header("X-App-Version", NetworkConfig.appVersion)
            .header("X-App-Channel", NetworkConfig.channel)
            .header("X-App-Fc", NetworkConfig.mediaSource)
            .header("X-App-Key", NetworkConfig.appKey)
            .header("X-Platform", NetworkConfig.platform)
            .header("Device-Uuid", HeaderParams.DEVICE_ID)
            .header("Accept-Language", HeaderParams.LANG)
            .header("X-TIMEZONE", HeaderParams.TIMEZONE)
            .header("X-OPERATOR", HeaderParams.OPERATOR_INFO)
        // The token is read through the lazy config on each request, so a token set after the
        // client was built still applies; an empty token sends no Authorization header.
        val token = config.value.token
        if (token.isNotEmpty()) {
            builder.header("Authorization", token)
        }
        return chain.proceed(builder.build())
    }
}
