package com.google.android.play.core.assetpacks

import android.content.Context
import androidx.room.AdsRemote
import com.elritix.common.network.NetworkClient
import group.deny.ad.core.database.AdConfigStore

/**
 * App helper the shrinker moved into this package: the ads store. c is the signed-in user id the
 * ads settings are kept for, d the remote side, f the local ad settings, g the callback run after
 * an ad reward.
 */
class a2_2(context: Context, client: NetworkClient) {
    var c: Int = 0
    val d: Any = AdsRemote(context, client)
    val f: Any = AdConfigStore(context)
    var g: Any? = null

    fun a(): Int = c
}
