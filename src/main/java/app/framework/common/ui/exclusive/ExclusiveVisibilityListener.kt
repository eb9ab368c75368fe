/*
 * After each Epoxy model build, if the fragment is still attached and visible, posts the
 * fragment's runnable on the binding's root view to run 200 ms later.
 */
package app.framework.common.ui.exclusive

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener

import app.ui.binding.HomePageBinding

class ExclusiveVisibilityListener(
    val fragment: ExclusiveFragment
) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        if (fragment.isDetached || !fragment.isVisible) return
        val binding = fragment.binding!! as HomePageBinding
        binding.root.postDelayed(fragment.runnable, 200)
    }
}
