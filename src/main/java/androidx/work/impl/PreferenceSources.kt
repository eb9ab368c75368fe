/*
 * Pairs a remote and a cache for reading preferences, built from the given client and context at
 * construction.
 */
package androidx.work.impl

import android.content.Context
import com.elritix.common.network.NetworkClient
import com.elritix.data.preference.cache.PreferenceCache
import remote.PreferenceRemote

/** App helper the shrinker moved into this package: the reading-preference store ([remote], [cache]). */
class PreferenceSources(context: Context, client: NetworkClient) {
    val remote: Any = PreferenceRemote(client)
    val cache: Any = PreferenceCache(context)
}
