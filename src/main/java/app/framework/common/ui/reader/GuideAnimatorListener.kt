/*
 * Chains the guide animation. When the first animation starts, the target view appears. When it
 * ends, two endless 800 ms loops start and are stored on the layout as fadeOutAnimator and
 * loopAnimator, so they stay reachable after this callback returns.
 */
package app.framework.common.ui.reader

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

//动画1结束后开始循环动画2（箭头上下移动+圆心外一圈变大变淡）
class GuideAnimatorListener(val layout: GuideLayout, val targetView: AppCompatImageView) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        //动画1开始时显示目标控件
        targetView.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animator: Animator) {
        //动画2，创建一个属性动画，用于不停改变圆心外的一圈
        val centerCircle = layout.binding.centerCircle
        layout.run {
            // The ring around the centre grows from 1x to 3x while fading from full alpha to 0.2.
            // With the default restart mode, it snaps back to small and opaque at each cycle.
            fadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(
                centerCircle,
                PropertyValuesHolder.ofFloat(
                    View.SCALE_X,
                    1f,
                    3f
                ),
                PropertyValuesHolder.ofFloat(
                    View.SCALE_Y,
                    1f,
                    3f
                ),
                PropertyValuesHolder.ofFloat(
                    View.ALPHA,
                    1f,
                    0.2f
                )
            ).apply {
                duration = 800L
                addListener(ViewShowAnimatorListener(centerCircle))
                repeatCount = ValueAnimator.INFINITE
                start()
            }

            //创建一个属性动画，用于不停地让箭头上下移动
            loopAnimator = ObjectAnimator.ofPropertyValuesHolder(
                binding.arrow,
                PropertyValuesHolder.ofFloat(
                    View.TRANSLATION_Y,
                    20f,
                    0f
                )
            ).apply {
                duration = 800L
                addListener(GuideLayoutAnimatorListener(layout))
                repeatCount = ValueAnimator.INFINITE
                // REVERSE sends the arrow from 20 px down back to rest and down again, so one full
                // bob takes 1600 ms.
                repeatMode = ValueAnimator.REVERSE
                start()
            }
        }
    }

    /**
     * Cancel and repeat are ignored; since Android calls onAnimationEnd after a cancel too,
     * cancelling the first animation still starts the loops.
     */
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}

}
