package group.deny.highlight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.highlight.Gravity
import app.highlight.HighlightTarget

/**
 * Dims the host window except for the highlighted views; a tap anywhere dismisses it. A target
 * with an anchor view shows its target view as a popup below the anchor.
 */
class HighlightImpl(private val root: ViewGroup) {

    constructor(activity: FragmentActivity) : this(activity.window.decorView as ViewGroup)

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    private val builders = ArrayList<() -> HighlightTarget>()
    private var maskView: MaskView? = null
    var onDismissListener: (() -> Unit)? = null
    private var dim = true
    private var backIntercepted = false

    fun enableHighlight(enable: Boolean) {
        dim = enable
    }

    fun interceptBackPressed(intercept: Boolean) {
        backIntercepted = intercept
    }

    fun addHighlight(aroundBuilder: () -> HighlightTarget) {
        builders.add(aroundBuilder)
    }

    fun show() {
        if (maskView != null) return
        val targets = builders.map { it() }
        val mask = MaskView(root.context, targets, dim)
        mask.setOnClickListener { dismiss() }
        if (backIntercepted) {
            mask.isFocusableInTouchMode = true
            mask.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) dismiss()
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        root.addView(mask, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        maskView = mask
        if (backIntercepted) mask.requestFocus()
        mask.post { targets.forEach { addTip(mask, it) } }
    }

    val isShowing: Boolean get() = maskView != null

    fun dismiss() {
        val mask = maskView ?: return
        root.removeView(mask)
        maskView = null
        onDismissListener?.invoke()
    }

    /** The target's tip layout (groupId), placed beside the target by its gravities and padding. */
    private fun addTip(mask: ViewGroup, target: HighlightTarget) {
        val view = target.targetView ?: return
        if (target.groupId == -1) return
        val tip = LayoutInflater.from(mask.context).inflate(target.groupId, mask, false)
        mask.addView(tip)
        tip.post {
            val origin = IntArray(2).also { mask.getLocationInWindow(it) }
            val location = IntArray(2).also { view.getLocationInWindow(it) }
            val left = location[0] - origin[0]
            val top = location[1] - origin[1]
            val gravities = target.gravities
            tip.translationX = when {
                Gravity.End in gravities || Gravity.Right in gravities -> left + view.width
                Gravity.Start in gravities || Gravity.Left in gravities -> left - tip.width
                else -> left
            }.toFloat() + target.padding.left - target.padding.right
            tip.translationY = when {
                Gravity.Bottom in gravities -> top + view.height
                Gravity.Top in gravities -> top - tip.height
                else -> top
            }.toFloat() + target.padding.top - target.padding.bottom
        }
    }

    private class MaskView(context: Context, private val targets: List<HighlightTarget>, dim: Boolean) : FrameLayout(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = if (dim) 0xB3000000.toInt() else Color.TRANSPARENT }
        private val path = Path()

        init {
            setWillNotDraw(false)
            for (target in targets) {
                val popup = target.targetView ?: continue
                if (target.anchorView != null) addView(popup, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            }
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
                val y = location[1] - origin[1] + anchor.height + target.padding.top
                val popupLeft = x + target.offsetX.toInt()
                val popupTop = y + target.offsetY.toInt()
                popup.layout(popupLeft, popupTop, popupLeft + popup.measuredWidth, popupTop + popup.measuredHeight)
            }
        }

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
