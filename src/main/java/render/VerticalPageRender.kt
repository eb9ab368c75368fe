/*
 * Slides both pages one page height together, upward going forward and downward going back.
 */
package render

import android.view.View

/** A page turn where the pages move up (forward) or down (back) one after the other. */
class VerticalPageRender : PageRender {
    override fun turn(going: View, coming: View, forward: Boolean, end: Runnable) {
        // For a height of 1920 going forward, coming starts at 1920 and going ends at -1920; going
        // back negates both.
        val height = (if (forward) going.height else -going.height).toFloat()
        coming.translationY = height
        going.animate().translationY(-height).setDuration(TURN_MILLIS)
        coming.animate().translationY(0f).setDuration(TURN_MILLIS).withEndAction(end)
    }
}
