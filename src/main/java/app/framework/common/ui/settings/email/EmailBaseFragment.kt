/*
 * A base fragment that gives email screens four horizontal slide animations for a
 * ConstraintLayout, each moving it one full screen width over 400 ms while changing its alpha.
 * Each slide method starts an animator and stores it in a matching public field. The matching
 * listener class clears that field when the animator ends or is cancelled. The slide-out listeners
 * also hide the layout and restore its position and alpha. onDestroyView cancels any animator
 * still stored and running.
 */
package app.framework.common.ui.settings.email

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment

abstract class EmailBaseFragment<VB : ViewBinding> : BaseFragment<VB>() {
    /**
     * requireContext needs the fragment to be attached on the first read, and the width is then
     * cached for the life of this fragment instance.
     */
    private val mScreenWidth: Float by lazy {
        requireContext().resources.displayMetrics.widthPixels.toFloat()
    }

    var slideInFromLeftAnimator: ObjectAnimator? = null

    var slideInFromRightAnimator: ObjectAnimator? = null

    var slideOutToRightAnimator: ObjectAnimator? = null

    var slideOutToLeftAnimator: ObjectAnimator? = null

    /**
     * The listeners use this to place a layout off screen when an animation starts.
     */
    fun getScreenWidth() = mScreenWidth

    fun slideInFromLeft(layout: ConstraintLayout) {
        // On a 1080 px screen, translationX goes from -1080 to 0 while alpha rises from 0.5 to 1.
        val propertyHolderX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -getScreenWidth(), 0f)
        val propertyHolderY = PropertyValuesHolder.ofFloat(View.ALPHA, 0.5f, 1f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(layout,
                propertyHolderX, propertyHolderY)
        animator.run {
            duration = 400
            addListener(SlideInFromLeftListener(this@EmailBaseFragment, layout))
            start()
        }
        slideInFromLeftAnimator = animator
    }

    fun slideInFromRight(layout: ConstraintLayout) {
        val propertyHolderX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, getScreenWidth(), 0f)
        // Alpha stays at 1 throughout, so only the horizontal motion is visible.
        val propertyHolderY = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 1f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(layout,
                propertyHolderX, propertyHolderY)
        animator.run {
            duration = 400
            addListener(SlideInFromRightListener(this@EmailBaseFragment, layout))
            start()
        }
        slideInFromRightAnimator = animator
    }


    fun slideOutToLeft(layout: ConstraintLayout) {
        // The layout ends one width to the left at alpha 0.2, and SlideOutToLeftListener then
        // hides it and resets both values.
        val propertyHolderX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, -getScreenWidth())
        val propertyHolderY = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.2f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(layout,
                propertyHolderX, propertyHolderY)
        animator.run {
            duration = 400
            addListener(SlideOutToLeftListener(layout, this@EmailBaseFragment))
            start()
        }
        slideOutToLeftAnimator = animator
    }

    fun slideOutToRight(layout: ConstraintLayout) {
        val propertyHolderX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, getScreenWidth())
        val propertyHolderY = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.4f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(layout,
                propertyHolderX, propertyHolderY)
        animator.run {
            duration = 400
            addListener(SlideOutToRightListener(layout, this@EmailBaseFragment))
            start()
        }
        slideOutToRightAnimator = animator
    }

    /**
     * Animator.cancel also delivers onAnimationEnd, so a slide-out cut short here still hides and
     * resets its layout, and every listener clears its field.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The field is already null once an animation has finished, so only animators still stored
        // are checked.
        slideInFromLeftAnimator?.run {
            if (isRunning) {
                cancel()
            }
        }
        slideInFromRightAnimator?.run {
            if (isRunning) {
                cancel()
            }
        }
        slideOutToRightAnimator?.run {
            if (isRunning) {
                cancel()
            }
        }
        slideOutToLeftAnimator?.run {
            if (isRunning) {
                cancel()
            }
        }
    }
}
