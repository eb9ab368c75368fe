/*
 * Lazy initializer that builds a default Moshi instance with no extra adapters.
 */
package com.elritix.data.drawer.cache

import com.squareup.moshi.Moshi

internal object CacheClientSerializer2:()->Moshi{
    override fun invoke(): Moshi = Moshi.Builder().build()
}
