/*
 * Builds a fresh GestureDetector on each call, using the bubble's context and a listener that is
 * given the bubble.
 */
package app.framework.common.widgets.preference

import android.view.GestureDetector

internal class PreferenceBubbleViewMDetector2(private val bubble: PreferenceBubbleView) : () -> GestureDetector {

    override fun invoke(): GestureDetector {
        return GestureDetector(bubble.context, PreferenceBubbleViewMDetectorListener(bubble))
    }
}
