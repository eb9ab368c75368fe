package com.google.android.play.core.assetpacks

import android.content.Context
import com.elritix.common.network.NetworkClient
import com.google.android.gms.ads.nonagon.signalgeneration.UserActionLocalSource
import local.UserActionDatabaseHolder
import remote.RemoteSource

/** App helper the shrinker moved into this package: the user-action store (remote c, local d). */
class u0_2(context: Context, client: NetworkClient) {
    val c: Any = RemoteSource(client)
    val d: Any = UserActionLocalSource(UserActionDatabaseHolder(context))
}
