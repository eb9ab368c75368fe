/*
 * Sends a login notice through LocalBroadcastManager, so only receivers inside this app see it.
 */
package com.google.android.play.core.assetpacks

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** App helper the shrinker moved into this package. */
object LoginBroadcast {
    /** Tells the screens listening for it that a user has just logged in. */
    @JvmStatic
    fun sendUserLogin(context: Context) {
        // Receivers must register for this exact action string; the Intent carries no extras.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("elritix.intent.action.USER_LOGIN"))
    }
}
