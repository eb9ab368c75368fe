/*
 * After each Epoxy model build, posts the fragment's runnable to the home page root view with a
 * 200 ms delay, but only while the fragment is not detached and is visible.
 */
package app.framework.common.ui.home

import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.OnModelBuildFinishedListener
import app.ui.binding.HomePageBinding

class HomeModelBuildListener(val fragment: HomeFragment) : OnModelBuildFinishedListener {
    override fun onModelBuildFinished(result: DiffResult) {
        val frag = fragment
        if (!frag.isDetached && frag.isVisible) {
            val view = (frag.binding!! as HomePageBinding).root
            val r = frag.runnable
            view.postDelayed(r, 200L)
        }
    }
}
