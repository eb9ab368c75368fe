/*
 * A runnable that smooth-scrolls a list to one position through the centring layout manager.
 */
package scroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Posted to a list: smooth-scrolls [position] into view through the list's layout manager, which
 * (as [centerLayoutManager]) centres the target.
 */
class CenterScrollTask(
    private val layoutManager: RecyclerView.LayoutManager,
    private val position: Int,
    private val centerLayoutManager: RecyclerView.LayoutManager,
    private val recyclerView: RecyclerView
) : Runnable {
    override fun run() {
        // Only centerLayoutManager scrolls, given a fresh State object for the call.
        centerLayoutManager.smoothScrollToPosition(recyclerView, RecyclerView.State(), position)
    }
}
