/*
 * Listener for slideOutToRight. When the animation ends, it hides the layout and restores
 * translation 0 and alpha 1, so a later slide-in starts from a clean state. It also clears the
 * fragment's slideOutToRightAnimator on end or cancel.
 */
package app.framework.common.ui.settings.email

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class SlideOutToRightListener(layout: ConstraintLayout, private val fragment: EmailBaseFragment<*>) : Animator.AnimatorListener {

    private var layout: View?

    init {
        this.layout = layout
    }

    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        layout?.run {
            visibility = View.GONE
            translationX = 0f
            alpha = 1f
        }
        fragment.slideOutToRightAnimator = null
    }

    /**
     * The reset of the layout is left to onAnimationEnd, which Animator calls after a cancel.
     */
    override fun onAnimationCancel(animator: Animator) {
        fragment.slideOutToRightAnimator = null
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
