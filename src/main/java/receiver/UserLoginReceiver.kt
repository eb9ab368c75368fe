/*
 * Enqueues the push registration work on every broadcast it receives, without reading the intent.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import group.deny.app.data.worker.WorkEnqueuer

/**
 * On a user login, the push token is registered again so it is bound to the new user.
 */
class UserLoginReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        WorkEnqueuer.enqueuePushRegisterWorker()
    }
}
