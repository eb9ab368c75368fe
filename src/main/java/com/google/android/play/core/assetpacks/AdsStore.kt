/*
 * Builds the ads remote side and the local config store from the context and network client at
 * construction. userId starts at 0 and onReward at null until callers set them, and because remote
 * and configStore are typed Any, callers must cast them back.
 */
package com.google.android.play.core.assetpacks

import android.content.Context
import androidx.room.AdsRemote
import com.elritix.common.network.NetworkClient
import group.deny.ad.core.database.AdConfigStore

/**
 * App helper the shrinker moved into this package: the ads store. [userId] is the signed-in user id
 * the ads settings are kept for, [remote] the remote side, [configStore] the local ad settings,
 * [onReward] the callback run after an ad reward.
 */
class AdsStore(context: Context, client: NetworkClient) {
    var userId: Int = 0
    val remote: Any = AdsRemote(context, client)
    val configStore: Any = AdConfigStore(context)
    var onReward: Any? = null

}
