/*
 * Listener for slideInFromRight. When the animation starts, it places the layout one screen width
 * to the right and makes it visible. When the animation ends or is cancelled, it clears the
 * fragment's slideInFromRightAnimator so onDestroyView no longer sees it.
 */
package app.framework.common.ui.settings.email

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class SlideInFromRightListener(private val fragment: EmailBaseFragment<*>, layout: ConstraintLayout) : Animator.AnimatorListener {

    private var layout: View?

    init {
        this.layout = layout
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        fragment.slideInFromRightAnimator = null

    }

    override fun onAnimationCancel(animator: Animator) {
        fragment.slideInFromRightAnimator = null
    }

    override fun onAnimationStart(animator: Animator) {
        layout?.run {
            translationX = fragment.getScreenWidth()
            visibility = View.VISIBLE
        }
    }
}
