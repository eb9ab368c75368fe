package androidx.work.impl

import android.content.Context
import com.elritix.common.network.NetworkClient
import com.elritix.data.preference.cache.PreferenceCache
import remote.PreferenceRemote

/** App helper the shrinker moved into this package: the reading-preference store (remote c, cache d). */
class w_2(context: Context, client: NetworkClient) {
    val c: Any = PreferenceRemote(client)
    val d: Any = PreferenceCache(context)
}
