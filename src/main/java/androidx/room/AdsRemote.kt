/*
 * Creates the ads API service once per instance from the given client; the context is not kept.
 */
package androidx.room

import adapi.AdsApi
import android.content.Context
import com.elritix.common.network.NetworkClient

/** App helper the shrinker moved into this package: the ads store's remote side ([api] = AdsApi). */
class AdsRemote(context: Context, client: NetworkClient) {
    val api: Any = client.create(AdsApi::class.java)
}
