/*
 * Listener for slideInFromLeft. When the animation starts, it moves the layout one screen width to
 * the left and makes it visible. When the animation ends or is cancelled, it clears the fragment's
 * slideInFromLeftAnimator so onDestroyView no longer sees it.
 */
package app.framework.common.ui.settings.email

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class SlideInFromLeftListener(private val fragment: EmailBaseFragment<*>, layout: ConstraintLayout) : Animator.AnimatorListener {

    private var layout: View?

    init {
        this.layout = layout
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        fragment.slideInFromLeftAnimator = null
    }

    override fun onAnimationCancel(animator: Animator) {
        fragment.slideInFromLeftAnimator = null
    }

    override fun onAnimationStart(animator: Animator) {
        layout?.run {
            translationX = -fragment.getScreenWidth()
            visibility = View.VISIBLE
        }
    }
}
