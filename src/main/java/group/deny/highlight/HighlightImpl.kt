package group.deny.highlight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.highlight.Gravity
import app.highlight.HighlightTarget

/**
 * Dims the host window except for the highlighted views; a tap anywhere dismisses it unless
 * autoDismiss is off. A target with an anchor view is shown as a popup: the anchor is highlighted
 * and the target view is placed beside it by its gravities (horizontal first, then vertical) and
 * the left and top of its padding.
 */
class HighlightImpl(private val root: ViewGroup) {

    constructor(activity: FragmentActivity) : this(activity.window.decorView as ViewGroup)

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    private val builders = ArrayList<() -> HighlightTarget>()
    private var maskView: MaskView? = null
    private val tips = ArrayList<View>()
    var onDismissListener: (() -> Unit)? = null
    var onBackPressed: (() -> Unit)? = null
    var autoDismiss = true
    private var maskColor = 0xB3000000.toInt()

    fun addHighlight(aroundBuilder: () -> HighlightTarget) {
        builders.add(aroundBuilder)
    }

    fun show() {
        if (maskView != null) return
        val targets = builders.map { it() }
        val mask = MaskView(root.context, targets)
        mask.paint.color = maskColor
        if (!highlightEnabled) mask.paint.color = 0
        mask.setOnClickListener { if (autoDismiss) dismiss() }
        if (backIntercepted) {
            mask.isFocusableInTouchMode = true
            mask.setOnKeyListener { _, keyCode, event ->
                (keyCode == KeyEvent.KEYCODE_BACK).also {
                    if (it && event.action == KeyEvent.ACTION_UP) {
                        dismiss()
                        onBackPressed?.invoke()
                    }
                }
            }
        }
        root.addView(mask, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        maskView = mask
        targets.filter { it.anchorView != null }.forEach { target ->
            val tip = target.targetView ?: return@forEach
            root.addView(tip, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            tips.add(tip)
            tip.post { place(tip, target) }
        }
        if (backIntercepted) mask.requestFocus()
    }

    fun dismiss() {
        val mask = maskView ?: return
        root.removeView(mask)
        tips.forEach { root.removeView(it) }
        tips.clear()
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

    fun setBackgroundColor(color: Int) {
        maskColor = color
    }

    private fun place(tip: View, target: HighlightTarget) {
        val anchor = target.anchorView ?: return
        val origin = IntArray(2).also { root.getLocationInWindow(it) }
        val location = IntArray(2).also { anchor.getLocationInWindow(it) }
        val left = location[0] - origin[0]
        val top = location[1] - origin[1]
        tip.x = target.padding.left + when (target.gravities.getOrNull(0)) {
            Gravity.End, Gravity.Right -> left + anchor.width - tip.width
            else -> left
        }.toFloat()
        tip.y = target.padding.top + when (target.gravities.getOrNull(1)) {
            Gravity.Top, Gravity.TopLeft -> top
            else -> top + anchor.height
        }.toFloat()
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
                val view = target.anchorView ?: target.targetView ?: continue
                view.getLocationInWindow(location)
                val left = location[0] - origin[0] + target.offsetX
                val top = location[1] - origin[1] + target.offsetY
                path.addRect(left, top, left + view.width, top + view.height, Path.Direction.CW)
            }
            canvas.drawPath(path, paint)
        }
    }
}
