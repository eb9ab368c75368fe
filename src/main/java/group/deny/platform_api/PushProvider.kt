/*
 * Keeps registered push channels by platform name. On request, it fetches each channel's token in
 * a coroutine on the main dispatcher and passes each name and token pair to the callback.
 */
package group.deny.platform_api

import android.content.Context
import app.framework.common.MatrixApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object PushProvider {

    val platforms = mutableMapOf<String, PushChannel>()
    fun registerProvider(provider: PushChannel) {
        // The key is fixed, so a later registration replaces the earlier one and the map holds at
        // most one channel.
        platforms["Google"] = provider
    }

    @JvmStatic
    fun requestPushToken(
        context: MatrixApplication,
        block: (provider: String, token: String) -> Unit,
    ) {
        val job = SupervisorJob()
        // Each call creates its own scope. Main.immediate starts the work at once when the caller
        // is already on the main thread.
        val scope = CoroutineScope(job + Dispatchers.Main.immediate)
        scope.launch {
            // Tokens are fetched one channel after another, and each getToken suspends before its
            // pair reaches the callback.
            platforms.forEach { (name, channel) ->
                val token = channel.getToken()
                block.invoke(name, token)
            }
        }
    }

    interface PushChannel {

        fun unsubscribeTopics(context: Context, topics: List<String>)

        fun initTopics(app: MatrixApplication)

        suspend fun getToken(): String

        fun subscribeTopics(context: Context, vararg topic: String)
    }
}
