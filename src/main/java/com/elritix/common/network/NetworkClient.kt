/*
 * Builds one Retrofit instance over an OkHttp client that adds headers and records the server
 * clock offset. Every service made by create goes through it.
 */
package com.elritix.common.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.subjects.BehaviorSubject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * One OkHttp/Retrofit set-up against the current environment's base URL; services are created
 * from it and share its headers and token.
 */
class NetworkClient(baseUrl: String = ApiEnvironment.current.baseUrl) {

    /**
     * Shared with HeaderInterceptor, so setting config.value.token changes the Authorization
     * header of later calls.
     */
    val config: Lazy<HeaderParams> = lazy { HeaderParams() }

    /**
     * Starts at a zero offset and is updated by TimeInfoInterceptor after each response that
     * carries a Date header.
     */
    val timeInfo: BehaviorSubject<TimeInfo> = BehaviorSubject.createDefault(TimeInfo(0L))

    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * The base URL is fixed when the client is built, so changing ApiEnvironment.current later
     * affects only clients made afterwards.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(HeaderInterceptor(config))
                .addInterceptor(TimeInfoInterceptor(timeInfo))
                .build()
        )
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)
}
