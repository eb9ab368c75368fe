/*
 * Sends asynchronous GET requests through one OkHttpClient with default settings. The client is
 * built on first use and reused by later calls on the same instance, and the headers are read from
 * AppConfig2 and NetworkConfig at each call.
 */
package com.elritix.compontent.jsbridge.offline.net

import com.elritix.common.network.NetworkConfig
import webconfig.AppConfig2
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

class HttpClient {

    private val okClient by lazy {
        OkHttpClient.Builder().build()
    }

    fun enqueueRequest(url: String, cb: Callback) {
        val request = Request.Builder()
            .url(url)
            .addHeader("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
            .addHeader("User-Agent", AppConfig2.userAgent)
            .addHeader("X-App-Version", AppConfig2.appVersionName.orEmpty())
            .addHeader("X-App-Fc", NetworkConfig.channel)
            .addHeader("Device-Uuid", AppConfig2.deviceId)
            .addHeader("Accept-Language", AppConfig2.lang)
            .addHeader("X-TIMEZONE", AppConfig2.timezone)
            .addHeader("X-OPERATOR", AppConfig2.operatorInfo)
            .build()
        // enqueue returns at once, and cb runs later on an OkHttp dispatcher thread.
        okClient.newCall(request).enqueue(cb)
    }

}
