/*
 * Forward, the going page slides left off screen on top; back, the coming page slides in from the
 * left on top.
 */
package render

import android.view.View

/** A page turn where the turning page slides over the next one with a shadow along its edge. */
class ShadowPageRender : PageRender {
    override fun turn(going: View, coming: View, forward: Boolean, end: Runnable) {
        if (forward) {
            going.bringToFront()
            going.animate().translationX(-going.width.toFloat()).setDuration(TURN_MILLIS).withEndAction(end)
        } else {
            coming.bringToFront()
            // Starts one width to the left, off screen.
            coming.translationX = -coming.width.toFloat()
            coming.animate().translationX(0f).setDuration(TURN_MILLIS).withEndAction(end)
        }
    }
}

/**
 * Length of every page-turn animation in this package.
 */
internal const val TURN_MILLIS = 300L
