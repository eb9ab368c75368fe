/*
 * Builds a HighlightTarget keyed by the subscribe_dedicated_tips id and the
 * pop_dedicate_premium_tips_top layout, with its gravities set to the pair from
 * Gravity.Bottom.pairWith(Gravity.TopLeft).
 */
package app.framework.common.ui.reader

import com.opomah.app.R
import app.highlight.Gravity
import app.highlight.HighlightTarget
import app.highlight.Margin

object SubscribeDialogShowDedicatedTips1 : Function0<HighlightTarget>{
    override fun invoke(): HighlightTarget {
        return HighlightTarget().apply {
            index = R.id.subscribe_dedicated_tips
            groupId = R.layout.pop_dedicate_premium_tips_top
            val list = Gravity.Bottom.pairWith(Gravity.TopLeft)
            // Clearing first drops any gravities already in the list, so it holds only the new
            // pair.
            gravities.clear()
            gravities.addAll(list)
            val bottom = androidx.activity.Conversions.dpToPx(2)
            val top = androidx.activity.Conversions.dpToPx(-14)
            // Margin receives 0, the converted -14 dp, the converted 2 dp and a raw 3, in that
            // order; only the middle two values pass through dpToPx.
            padding = Margin(0, top, bottom, 3)
        }
    }
}
