package group.deny.highlight

import android.content.Context
import android.graphics.Canvas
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
        val targets = builders.map { it() }
        val mask = MaskView(root.context, targets, highlightEnabled)
        mask.setOnClickListener { dismiss() }
        root.addView(mask, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        maskView = mask
        if (backIntercepted) interceptBack(mask)
        mask.post { targets.forEach { addTip(mask, it) } }
    }

    fun dismiss() {
        val mask = maskView ?: return
        root.removeView(mask)
        maskView = null
        onDismissListener?.invoke()
    }

    private class MaskView(context: Context, private val targets: List<HighlightTarget>, private val dim: Boolean) : FrameLayout(context) {
        init {
            setWillNotDraw(false)
        }

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xB3000000.toInt() }
        private val path = Path()

        override fun onDraw(canvas: Canvas) {
            if (!dim) return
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

    val isShowing: Boolean get() = maskView != null

    private var highlightEnabled = true
    private var backIntercepted = false

    /** false shows only the tips, without dimming the window or cutting out the targets. */
    fun enableHighlight(enable: Boolean) {
        highlightEnabled = enable
    }

    /** true makes BACK dismiss the highlight instead of reaching the screen. */
    fun interceptBackPressed(intercept: Boolean) {
        backIntercepted = intercept
    }

    private fun interceptBack(mask: View) {
        mask.isFocusableInTouchMode = true
        mask.requestFocus()
        mask.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) dismiss()
            keyCode == KeyEvent.KEYCODE_BACK
        }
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
}
