/*
 * Builds a highlight target that marks the given view, anchored to the fragment's limit-time view.
 */
package app.framework.common.ui.reader_group

import android.view.View
import app.highlight.Gravity
import app.highlight.HighlightTarget

class LimitTipsTarget(
    private val fragment: WelvaNoFragment,
    private val view: View
) : () -> HighlightTarget {
    override fun invoke(): HighlightTarget {
        return HighlightTarget().also {
            it.anchorView = fragment.mBinding.limitTime
            it.targetView = view

            with(it.gravities) {
                // Existing gravities are cleared first, so only the End/TopLeft pair decides where
                // the highlight is placed.
                clear()
                addAll(Gravity.End.pairWith(Gravity.TopLeft))
            }
        }
    }
}
