/*
 * Each call builds a new HighlightTarget that points the library long-click guide at the view held
 * in the shared ObjectRef. The target has an 8dp rounded shape, small dp offsets, combined
 * vertical and horizontal gravity, and padding.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.activity.Conversions
import com.opomah.app.R
import group.deny.highlight.shape.HighlightShape
import app.highlight.Gravity
import app.highlight.HighlightTarget
import app.highlight.Margin
import kotlin.jvm.internal.Ref
import util.DensityUtil

internal class LibraryLongClickGuideTarget(
    private val lighterView: Ref.ObjectRef<View>,
) : () -> HighlightTarget {
    override fun invoke() =
        HighlightTarget().apply {
            // The ref is read at invoke time, so the highlighted view is whatever was stored in it
            // after construction.
            highLightView = lighterView.element
            groupId = R.layout.layout_library_long_click_guide
            shape = HighlightShape(DensityUtil.dp(8f), DensityUtil.dp(8f), 0f)
            offsetX = DensityUtil.dp(2.5f)
            offsetY = DensityUtil.dp(1.5f)
            // Clearing first leaves exactly the combined vertical and horizontal set, whatever the
            // list held before.
            constraints.clear()
            constraints.addAll(Gravity.Vertical.plus(Gravity.Horizontal))
            // Only the first value is converted from dp; the other three are passed as they are.
            padding = Margin(Conversions.dpToPx(4), 0, 0, 13)
        }
}
