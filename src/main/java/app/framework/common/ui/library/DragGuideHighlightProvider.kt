/*
 * Returns a deferred factory for the highlight target of the long-press drag guide. The view is
 * read from the shared reference only when the factory is invoked, so it must be set by then.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.activity.B
import app.highlight.Gravity
import app.highlight.HighlightTarget
import app.highlight.Margin
import com.opomah.app.R
import ff.DensityUtil
import group.deny.highlight.shape.RoundedShape
import kotlin.jvm.internal.Ref

private fun DragGuideHighlightProvider(
    lighterView: Ref.ObjectRef<View>
): () -> HighlightTarget = {
    HighlightTarget().apply {
        // `!!` throws if the reference still holds null when the provider runs.
        highLightView = lighterView.element!!
        // The guide layout's resource id serves as the group id.
        groupId = R.layout.layout_library_drag_long_click_guide
        shape =
            RoundedShape(DensityUtil.dp(8f), DensityUtil.dp(8f), 0f)
        offsetX = DensityUtil.dp(2.5f)
        offsetY = DensityUtil.dp(1.5f)
        constraints = Gravity.End
            .pairWith(Gravity.Left)
        padding = Margin(
            B(4),
            0,
            0
        )
    }
}
