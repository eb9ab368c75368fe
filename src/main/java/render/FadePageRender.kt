/*
 * Works the same in both directions, and going is left fully transparent when end runs.
 */
package render

import android.view.View

/** A page turn where the page shown fades out over the coming one. */
class FadePageRender : PageRender {
    override fun turn(going: View, coming: View, forward: Boolean, end: Runnable) {
        going.bringToFront()
        going.animate().alpha(0f).setDuration(TURN_MILLIS).withEndAction(end)
    }
}
