/*
 * Shows the guide layout's tips container as soon as an animation starts. The other callbacks do
 * nothing, so ending or cancelling never hides it again.
 */
package app.framework.common.ui.reader

import android.animation.Animator
import android.view.View

class GuideLayoutAnimatorListener(private val layout: GuideLayout) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        val view = layout.mBinding.textTipsContainer
        view.visibility = View.VISIBLE
    }
}
