/*
 * NotifierView is a full-width banner that inflates its own layout and starts shifted up by its
 * measured height. A click slides it up by its current height, and the running animation is
 * cancelled on detach. Callers set the message, icon, button listener and margins after
 * construction.
 */
package app.framework.common.widgets.swipedismiss

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.activity.h_2
import androidx.activity.j_2
import androidx.activity.l_2
import androidx.core.view.ViewCompat
import com.opomah.app.R
import app.ui.binding.NotifierViewBinding
import ff.DensityUtil

class NotifierView(context: Context) : FrameLayout(context, null, 0), View.OnClickListener {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private var autoHideDelay = 0L
    private val binding: NotifierViewBinding

    val notifierId: Int

    init {
        id = R.id.notifier_container
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The 8dp margin is converted to
        // pixels for the current screen density.
        layoutParams = LayoutParams(-1, -2).apply {
            val margin = DensityUtil.dpToPx(8)
            setMargins(margin, margin, margin, margin)
        }
        binding = NotifierViewBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.notifier_view_layout, null, false)
        )
        addView(binding.root)

        ViewCompat.setZ(this, 2.14748365E9f)
        ViewCompat.setElevation(this, DensityUtil.dpToPxFloat(6f))
        // Turning off clipping lets children and the padding area draw past the bounds.
        clipToPadding = false
        clipChildren = false
        val padding = DensityUtil.dpToPx(4)
        setPadding(padding, padding, padding, padding)

        setOnClickListener(this)

        // Each instance takes a fresh view id at construction.
        notifierId = View.generateViewId()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        post(l_2(this, 5))
    }

    override fun onClick(v: View) {
        // Cancelling first stops any animation already in progress, so two exit animations never
        // overlap.
        animate().cancel()
        animate().withEndAction(h_2(this, 4))
            .withStartAction(j_2(this, 7))
            .translationY(-height.toFloat())
            .setStartDelay(0)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // ViewPropertyAnimator runs an end action only when the animation finishes normally, so
        // cancelling here keeps the end action from running after detach.
        animate().cancel()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Every measure pass resets the offset to minus the full height. For example, a measured
        // height of 120 px gives translationY -120.
        translationY = -measuredHeight.toFloat()
    }

    fun setAutoHide(delay: Long) {
        autoHideDelay = delay
    }

    fun setIcon(resId: Int) {
        binding.icon.setImageResource(resId)
    }

    fun setMargin(margin: Int) {
        // This replaces the whole layout params object, so any params set earlier are dropped and
        // width and height go back to MATCH_PARENT and WRAP_CONTENT.
        layoutParams = LayoutParams(-1, -2).apply {
            setMargins(margin, margin, margin, margin)
        }
    }

    fun setMessage(message: CharSequence) {
        binding.notifierViewMessage.text = message
    }

    fun setOnButtonClickListener(listener: OnClickListener) {
        binding.button.setOnClickListener(listener)
    }
}
