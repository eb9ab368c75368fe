/*
 * After each Epoxy model build, posts the fragment's runnable to the list root with a 200 ms
 * delay, unless the fragment is detached or not visible.
 */
package com.belvenix.app.ui.message

import app.ui.binding.MessageListBinding
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

class NotificationBindListener(private val fragment: NotificationFragment) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(mode: DiffResult) {
        fragment.run f1@{
            if (this@f1.isDetached || !this@f1.isVisible)
                return
            (binding as MessageListBinding).root.postDelayed(this@f1.runnable,
                200)
        }
    }
}
