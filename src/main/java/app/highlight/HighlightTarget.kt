package app.highlight

import android.graphics.RectF
import android.view.View
import android.view.animation.Animation
import group.deny.highlight.shape.HighlightShape

/**
 * Mutable holder with defaults; index and groupId start at -1 and the gravities list starts as End
 * then Left.
 */
class HighlightTarget {
    /** Index of this highlight target */
    var index: Int = -1

    /** Anchor view */
    var anchorView: View? = null

    /** Group ID */
    var groupId: Int = -1

    /** Target view to be highlighted */
    var targetView: View? = null

    /** Shape of the highlighted area */
    var shape: HighlightShape? = null

    /** Bounds of the highlighted area */
    var bounds: RectF = RectF()

    /** X-axis offset */
    var offsetX: Float = 0f

    /** Y-axis offset */
    var offsetY: Float = 0f

    /** Margin settings for the highlight area */
    var padding: Margin = Margin()

    /** Gravity settings for positioning */
    val gravities: ArrayList<Gravity> = arrayListOf(
        Gravity.End, Gravity.Left
    )

    /** Animation for the highlight view */
    var animation: Animation? = null
}
