package group.deny.highlight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.highlight.Gravity
import app.highlight.HighlightTarget

/**
 * Dims the host window except for the highlighted views; a tap anywhere dismisses it.
 */
class HighlightImpl(private val root: ViewGroup) {

    constructor(activity: FragmentActivity) : this(activity.window.decorView as ViewGroup)

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    private val builders = ArrayList<() -> HighlightTarget>()
    private var maskView: MaskView? = null
    var onDismissListener: (() -> Unit)? = null

    fun addHighlight(aroundBuilder: () -> HighlightTarget) {
        builders.add(aroundBuilder)
    }

    fun show() {
        if (maskView != null) return
        val mask = MaskView(root.context, builders.map { it() })
        if (!highlightEnabled) mask.paint.color = 0
        mask.setOnClickListener { dismiss() }
        if (backIntercepted) {
            mask.isFocusableInTouchMode = true
            mask.setOnKeyListener { _, keyCode, event ->
                (keyCode == KeyEvent.KEYCODE_BACK).also { if (it && event.action == KeyEvent.ACTION_UP) dismiss() }
            }
        }
        root.addView(mask, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        maskView = mask
        if (backIntercepted) mask.requestFocus()
    }

    fun dismiss() {
        val mask = maskView ?: return
        root.removeView(mask)
        popupLayer?.let { root.removeView(it) }
        popupLayer = null
        maskView = null
        onDismissListener?.invoke()
    }

    private var highlightEnabled = true
    private var backIntercepted = false

    fun enableHighlight(enable: Boolean) {
        highlightEnabled = enable
    }

    fun interceptBackPressed(intercept: Boolean) {
        backIntercepted = intercept
    }

    private class MaskView(context: Context, private val targets: List<HighlightTarget>) : View(context) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xB3000000.toInt() }
        private val path = Path()

        override fun onDraw(canvas: Canvas) {
            path.reset()
            path.fillType = Path.FillType.EVEN_ODD
            path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            val origin = IntArray(2).also { getLocationInWindow(it) }
            val location = IntArray(2)
            for (target in targets) {
                val view = target.targetView ?: continue
                view.getLocationInWindow(location)
                val left = location[0] - origin[0] + target.offsetX
                val top = location[1] - origin[1] + target.offsetY
                path.addRect(left, top, left + view.width, top + view.height, Path.Direction.CW)
            }
            canvas.drawPath(path, paint)
        }
    }

    private var popupLayer: PopupLayer? = null

    /**
     * Shows the target view of every target with an anchor as a popup below that anchor, above the
     * mask; taps outside the popups still reach the mask and dismiss.
     */
    fun showPopups() {
        if (maskView == null || popupLayer != null) return
        val layer = PopupLayer(root.context, builders.map { it() }.filter { it.anchorView != null && it.targetView != null })
        root.addView(layer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        popupLayer = layer
    }

    private class PopupLayer(context: Context, private val targets: List<HighlightTarget>) : FrameLayout(context) {
        init {
            for (target in targets) addView(target.targetView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            val origin = IntArray(2).also { getLocationInWindow(it) }
            val location = IntArray(2)
            for (target in targets) {
                val anchor = target.anchorView ?: continue
                val popup = target.targetView ?: continue
                anchor.getLocationInWindow(location)
                val anchorLeft = location[0] - origin[0]
                // End lines the popup's end up with the anchor's end, otherwise the starts line up.
                val x = if (Gravity.End in target.gravities) anchorLeft + anchor.width - popup.measuredWidth - target.padding.right
                else anchorLeft + target.padding.left
                val popupLeft = x + target.offsetX.toInt()
                val popupTop = location[1] - origin[1] + anchor.height + target.padding.top + target.offsetY.toInt()
                popup.layout(popupLeft, popupTop, popupLeft + popup.measuredWidth, popupTop + popup.measuredHeight)
            }
        }
    }
}
