package com.elritix.compontent.jsbridge.offline.net

import config.AppConfig
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request

class HttpClient {

    /**
     * The client is built on first use and then shared by every request from this instance.
     */
    private val okClient by lazy {
        OkHttpClient.Builder().build()
    }

    fun enqueueRequest(url: String, cb: Callback) {
        val request = Request.Builder()
            .url(url)
            .a("Accept", "application/vnd.api.v1.0+json; charset: utf-8")
            .a("User-Agent", AppConfig.UA)
            .a("X-App-Version", AppConfig.APP_VERSION)
            .a("X-App-Fc", AppConfig.appFc)
            .a("Device-Uuid", AppConfig.DEVICE_ID)
            .a("Accept-Language", AppConfig.LANG)
            .a("X-TIMEZONE", AppConfig.TIMEZONE)
            .a("X-OPERATOR", AppConfig.OPERATOR_INFO)
            .build()
        // The call runs asynchronously, so results arrive on the callback's thread, not the
        // caller's.
        okClient.newCall(request).enqueue(cb)
    }

}
