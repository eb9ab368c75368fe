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
}
