/*
 * Forwards Play install state changes to its lifecycle owner. Only the downloaded state reaches
 * onUpdateDownloaded(), and all other states are ignored.
 */
package group.deny.common

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

class InAppUpdateStateListener(private val lifecycle: InAppUpdateLifecycle) :
    InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            lifecycle.onUpdateDownloaded()
        }
    }
}
