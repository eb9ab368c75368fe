/*
 * Creates both user-action sides at construction: a RemoteSource over the network client and a
 * UserActionLocalSource over a UserActionDatabaseHolder made from the context. Both are typed Any,
 * so callers cast before use.
 */
package com.google.android.play.core.assetpacks

import android.content.Context
import com.elritix.common.network.NetworkClient
import com.google.android.gms.ads.nonagon.signalgeneration.UserActionLocalSource
import local.UserActionDatabaseHolder
import remote.RemoteSource

/** App helper the shrinker moved into this package: the user-action store ([remote] and [local] sides). */
class UserActionStore(context: Context, client: NetworkClient) {
    val remote: Any = RemoteSource(client)
    val local: Any = UserActionLocalSource(UserActionDatabaseHolder(context))
}
