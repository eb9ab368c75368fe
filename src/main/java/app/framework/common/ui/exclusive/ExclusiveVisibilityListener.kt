package app.framework.common.ui.exclusive

import com.airbnb.epoxy.j_2
import com.airbnb.epoxy.o0_2

import app.ui.binding.HomePageBinding

class ExclusiveVisibilityListener(
    val fragment: ExclusiveFragment
) : o0_2 {
    /**
     * Defers the visibility work by 200 ms and skips it once the fragment is detached or hidden.
     */
    override fun a(result: j_2) {
        if (fragment.isDetached || !fragment.isVisible) return
        val binding = fragment.binding!! as HomePageBinding
        binding.root.postDelayed(fragment.visibilityRunnable.value, 200)
    }
}
