/*
 * Settings for one highlight guide step, all mutable with empty defaults.
 */
package highlight

import android.view.View
import android.view.animation.Animation
import group.deny.highlight.shape.HighlightShape

/**
 * One guide step: the view to highlight (by id or instance), the guide layout shown beside it and
 * where that layout sits relative to the highlight.
 */
class HighlightParameter {
    /**
     * View.NO_ID here and in guideLayoutId means none has been set.
     */
    var highlightViewId: Int = View.NO_ID
    var highlightView: View? = null
    var guideLayoutId: Int = View.NO_ID
    var shape: HighlightShape? = null
    var paddingHorizontal: Float = 0f
    var paddingVertical: Float = 0f
    /**
     * Empty by default; a pair built with Constraints.plus fills it.
     */
    var constraints: List<Constraints> = emptyList()
    var marginOffset: MarginOffset = MarginOffset()
    var guideAnimation: Animation? = null
}
