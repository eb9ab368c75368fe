/*
 * Must run after AppStartup.initialize, whose flag it reads. Called earlier, the flag is still
 * false and nothing registers.
 */
package setup

import group.deny.platform_api.PushProvider
import messaging.PushTopicManager
import startup.AppStartup

/**
 * Registers the push platforms before SdkManager starts them: Firebase Messaging, when Firebase
 * has started.
 */
object AppSetup {
    fun prepare() {
        if (AppStartup.firebaseStarted) {
            PushProvider.registerProvider(PushTopicManager())
        }
    }
}
