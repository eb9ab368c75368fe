/*
 * Adds one full-size FrameLayout over root holding a MaskView, which paints the dim colour with a
 * hole per target, and the tip views above it. Targets come from the registered builders each time
 * show runs, so they see the views as they are then. Colour, highlight and back settings are read
 * once by show; show does nothing while a mask is up, and dismiss removes it and then calls
 * onDismissListener.
 */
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
 * Dims the host window except for the highlighted views; a tap anywhere dismisses it unless
 * autoDismiss is off. A target with an anchor view is shown as a popup: the anchor is highlighted
 * and the target view is placed beside it by its gravities (horizontal first, then vertical) and
 * the left and top of its padding.
 */
class HighlightImpl(private val root: ViewGroup) {

    /**
     * The decor view as root makes the mask cover the activity's whole window.
     */
    constructor(activity: FragmentActivity) : this(activity.window.decorView as ViewGroup)

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    /**
     * A builder added while the mask is up takes effect only on the next show.
     */
    private val builders = ArrayList<() -> HighlightTarget>()
    private var maskView: FrameLayout? = null
    var onDismissListener: (() -> Unit)? = null
    var onBackPressed: (() -> Unit)? = null
    var autoDismiss = true
    /**
     * When off, no holes are cut, but tips still appear.
     */
    private var highlightEnabled = true
    private var backIntercepted = false
    private var maskColor = 0xB3000000.toInt()

    fun enableHighlight(enable: Boolean) {
        highlightEnabled = enable
    }

    /**
     * With interception on, BACK closes the highlight (and calls onBackPressed) instead of
     * reaching the screen.
     */
    fun interceptBackPressed(intercept: Boolean) {
        backIntercepted = intercept
    }

    fun setBackgroundColor(color: Int) {
        maskColor = color
    }

    fun addHighlight(aroundBuilder: () -> HighlightTarget) {
        builders.add(aroundBuilder)
    }

    fun show() {
        if (maskView != null) return
        val targets = builders.map { it() }
        val mask = FrameLayout(root.context)
        // The MaskView is added first, so every tip added after it draws above the dim layer.
        mask.addView(MaskView(root.context, if (highlightEnabled) targets else emptyList(), maskColor))
        // The click listener makes the mask clickable, so taps stop at it; with autoDismiss off
        // they are swallowed and the mask stays.
        mask.setOnClickListener { if (autoDismiss) dismiss() }
        targets.filter { it.anchorView != null }.forEach { target ->
            val tip = target.targetView ?: return@forEach
            mask.addView(tip, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // Posted so sizes and window positions are read after the mask has been laid out.
            tip.post { place(tip, target, mask) }
        }
        // groupId -1 means no tip layout; an anchored target never gets an inflated tip.
        targets.filter { it.anchorView == null && it.groupId != -1 }.forEach { addTip(mask, it) }
        if (backIntercepted) {
            mask.isFocusableInTouchMode = true
            mask.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    dismiss()
                    onBackPressed?.invoke()
                }
                // Every BACK event, down and up, is consumed so it goes no further; dismissing
                // only on up closes once per press.
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        root.addView(mask, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Focus is requested once the mask is in the window, so its key listener receives BACK.
        if (backIntercepted) mask.requestFocus()
        maskView = mask
    }

    fun dismiss() {
        // A second dismiss does nothing, so onDismissListener fires once per show.
        val mask = maskView ?: return
        root.removeView(mask)
        maskView = null
        onDismissListener?.invoke()
    }

    val isShowing: Boolean get() = maskView != null

    /** The target's tip layout (groupId), placed beside the highlighted target view by its gravities and padding. */
    private fun addTip(mask: ViewGroup, target: HighlightTarget) {
        val view = target.targetView ?: return
        val tip = LayoutInflater.from(mask.context).inflate(target.groupId, mask, false)
        mask.addView(tip)
        tip.post {
            val origin = IntArray(2).also { mask.getLocationInWindow(it) }
            val location = IntArray(2).also { view.getLocationInWindow(it) }
            // Window coordinates minus the mask's window origin give positions inside the mask.
            val left = location[0] - origin[0]
            val top = location[1] - origin[1]
            val gravities = target.gravities
            // E.g. view left 100, width 200, tip width 80: End gives 300, Start gives 20, anything
            // else 100; End or Right wins when both sides are listed.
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

    private fun place(tip: View, target: HighlightTarget, mask: View) {
        val anchor = target.anchorView ?: return
        val origin = IntArray(2).also { mask.getLocationInWindow(it) }
        val location = IntArray(2).also { anchor.getLocationInWindow(it) }
        val left = location[0] - origin[0]
        val top = location[1] - origin[1]
        // gravities[0]: End or Right lines the tip's right edge up with the anchor's, e.g. anchor
        // left 300 and width 100 with a 60-wide tip gives 340 plus padding.left; otherwise the
        // left edges meet.
        tip.x = target.padding.left + when (target.gravities.getOrNull(0)) {
            Gravity.End, Gravity.Right -> left + anchor.width - tip.width
            else -> left
        }.toFloat()
        // gravities[1]: Top or TopLeft puts the tip's top at the anchor's top; any other value, or
        // a list shorter than two, puts it just below the anchor.
        tip.y = target.padding.top + when (target.gravities.getOrNull(1)) {
            Gravity.Top, Gravity.TopLeft -> top
            else -> top + anchor.height
        }.toFloat()
    }

    private class MaskView(context: Context, private val targets: List<HighlightTarget>, maskColor: Int) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = maskColor }
        private val path = Path()

        override fun onDraw(canvas: Canvas) {
            path.reset()
            // Even-odd filling leaves each target rectangle, drawn inside the full rectangle,
            // unpainted, so it shows as a hole.
            path.fillType = Path.FillType.EVEN_ODD
            path.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            val origin = IntArray(2).also { getLocationInWindow(it) }
            val location = IntArray(2)
            for (target in targets) {
                val view = target.anchorView ?: target.targetView ?: continue
                view.getLocationInWindow(location)
                // offsetX and offsetY move the hole without changing its size.
                val left = location[0] - origin[0] + target.offsetX
                val top = location[1] - origin[1] + target.offsetY
                path.addRect(left, top, left + view.width, top + view.height, Path.Direction.CW)
            }
            canvas.drawPath(path, paint)
        }
    }
}
