/*
 * Makes a Single call coreStore.refreshBalance after each success and pass the value on unchanged;
 * an error skips the refresh.
 */
package com.elritix.data.transform

import com.elritix.data.CoreStore
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

class CoreStoreTransformer<T>(private val coreStore: CoreStore) : SingleTransformer<T, T> {
    override fun apply(upstream: Single<T>): SingleSource<T> = upstream.doOnSuccess { coreStore.refreshBalance() }
}
