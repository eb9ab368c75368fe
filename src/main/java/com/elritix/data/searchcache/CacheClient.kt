/*
 * Extends MmkvClient with a default Moshi instance, built lazily the first time serializer is
 * read.
 */
package com.elritix.data.searchcache

import android.content.Context
import androidx.privacysandbox.ads.adservices.topics.MmkvClient
import com.squareup.moshi.Moshi

class CacheClient(context: Context) : MmkvClient(context) {

    val serializer: Moshi by lazy {
        Moshi.Builder().build()
    }

}
