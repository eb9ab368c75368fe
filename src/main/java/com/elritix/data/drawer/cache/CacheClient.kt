/*
 * MmkvClient built from a context that also holds a Moshi instance, created on first access.
 */
package com.elritix.data.drawer.cache

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.MmkvClient
import com.squareup.moshi.Moshi

class CacheClient(
    context: Context
) : MmkvClient(
    context
) {
    private val serializer: Moshi by lazy(CacheClientSerializer2)
}
