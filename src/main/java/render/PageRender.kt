package render

import android.view.View

/** How the reader draws a page turn. */
interface PageRender {
    /** Moves the page [going] away and brings the page [coming] in, turning forward or back; [end] runs once the turn is over. */
    fun turn(going: View, coming: View, forward: Boolean, end: Runnable)
}
