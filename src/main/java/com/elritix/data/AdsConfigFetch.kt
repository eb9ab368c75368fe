/*
 * Returns the ads config parsed from the cache store. When the cached copy is stale or has a zero
 * a, it also starts a network fetch that rewrites the cached JSON and timestamp and invalidates
 * the RxStore entry for key. The returned value is the cache as read at call time, so fetched data
 * only reaches later calls.
 */
package com.elritix.data

import model.AdConfigItem
import model.AdsConfig
import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigModelJsonAdapter
import io.reactivex.internal.operators.single.SingleDoOnSuccess

internal class AdsConfigFetch(
    private val repo: SystemDataRepository,
    private val key: String
) : () -> AdsConfig {
    override fun invoke(): AdsConfig {
        val cacheStore = repo.dataSource.cacheStore

        // A null or blank cached string gives time 0 and a null config, which falls back to a
        // default model below.
        val (time, config) = cacheStore.getString("config.ads", "").takeUnless { it.isNullOrBlank() }
            ?.let {
                cacheStore.getLong("config.ads:time") to AdsConfigModelJsonAdapter(cacheStore.moshi.get())
                    .b(it)
            }
            ?: (0L to null)

        val configNonNull = config ?: AdsConfigModel()
        // Refresh the cached config in the background when it is stale or empty
        if (time + repo.cacheDuration < System.currentTimeMillis() || configNonNull.a == 0L) {
            SingleDoOnSuccess(
                repo.dataSource.network.apiCall
                    .fetchAdsConfig()
            ) { model: AdsConfigModel ->
                cacheStore.putString("config.ads", AdsConfigModelJsonAdapter(cacheStore.moshi.get()).e(model))
                cacheStore.putLong(System.currentTimeMillis(), "config.ads:time")

                RxStore.invalidate(key)
            }.i()
        }

        return configNonNull.run {
            AdsConfig(a, b.map {
                // A flag of exactly 1 becomes true and any other value becomes false; the fourth
                // field is trimmed.
                AdConfigItem(it.a, it.b == 1, it.c, it.d.trim(), it.e)
            })
        }
    }
}
