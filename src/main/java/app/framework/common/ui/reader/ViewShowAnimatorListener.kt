/*
 * Makes the given view visible when an animation starts so it shows while animating, and end,
 * cancel and repeat leave visibility alone.
 */
package app.framework.common.ui.reader

import android.animation.Animator
import android.view.View

class ViewShowAnimatorListener(private val view: View) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationStart(animator: Animator) {
        view.visibility = View.VISIBLE
    }
}
