package androidx.room

import adapi.AdsApi
import android.content.Context
import com.elritix.common.network.NetworkClient

/** App helper the shrinker moved into this package: the ads store's remote side (b = AdsApi). */
class j_2(context: Context, client: NetworkClient) {
    val b: Any = client.create(AdsApi::class.java)
}
