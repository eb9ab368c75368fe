/*
 * Wraps a CacheClient built from the given context, exposed as moshiHolder.
 */
package com.elritix.data.preference.cache

import android.content.Context
import com.elritix.data.cache.CacheClient

class PreferenceCache(context: Context) {
    val moshiHolder = CacheClient(context)
}
