/*
 * Subclasses implement only onStateChanged. The last state is kept per instance, so one listener
 * should serve one app bar.
 */
package app.framework.common.ui.comment

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Turns app bar offsets into EXPANDED, COLLAPSED or IDLE and reports only changes of that state.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    enum class State { EXPANDED, COLLAPSED, IDLE }

    /**
     * Starts at IDLE, so a first offset in the middle is not reported.
     */
    private var current = State.IDLE

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            // Offsets are 0 or negative. With a range of 300, -300 is COLLAPSED and -150 is IDLE.
            // Because 0 is checked first, a bar that cannot scroll reads EXPANDED.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != current) {
            current = state
            onStateChanged(appBarLayout, state)
        }
    }
}
