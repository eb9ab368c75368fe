/*
 * Caps each fling at maxFlingItems from the item now snapped. findTargetSnapPosition depends on
 * findSnapView, so when snapping is skipped at the list end, the cap is lifted too.
 */
package snap

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps the item nearest the list's centre (callers pass Gravity.CENTER), moving at most
 * maxFlingItems items per fling. With snapLastItem false, a list scrolled to its end stays there
 * instead of pulling the last item to the centre.
 */
class ItemSnapHelper(
    gravity: Int,
    private val snapLastItem: Boolean,
    private val maxFlingItems: Int,
) : LinearSnapHelper() {

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        val current = findSnapView(layoutManager)?.let { layoutManager.getPosition(it) } ?: return target
        // Checked before clamping, since clamping -1 would turn "no target" into a real position.
        if (target == RecyclerView.NO_POSITION) return target
        // With current 10 and maxFlingItems 3, target 20 becomes 13 and target 5 becomes 7. A
        // negative maxFlingItems makes coerceIn throw.
        return target.coerceIn(current - maxFlingItems, current + maxFlingItems)
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // Only a LinearLayoutManager is tested; other managers fall through to the parent.
        if (!snapLastItem && layoutManager is LinearLayoutManager &&
            layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
        ) {
            return null
        }
        return super.findSnapView(layoutManager)
    }
}
