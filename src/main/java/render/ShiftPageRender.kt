/*
 * Slides both pages one page width together, in opposite senses for forward and back.
 */
package render

import android.view.View

/** A page turn where both pages move side by side, the coming page pushing the other out. */
class ShiftPageRender : PageRender {
    override fun turn(going: View, coming: View, forward: Boolean, end: Runnable) {
        // For a width of 1080 going forward, coming starts at 1080 and going ends at -1080; going
        // back negates both.
        val width = (if (forward) going.width else -going.width).toFloat()
        coming.translationX = width
        going.animate().translationX(-width).setDuration(TURN_MILLIS)
        coming.animate().translationX(0f).setDuration(TURN_MILLIS).withEndAction(end)
    }
}
