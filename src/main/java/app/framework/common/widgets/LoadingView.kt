/*
 * View that shows an animated LoadingDrawable in the accent colour as its background and runs the
 * animation only while visible.
 */
package app.framework.common.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.opomah.app.R
import drawable.LoadingDrawable

class LoadingView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val loadingDrawable = LoadingDrawable(
        ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
        )
    )

    /**
     * The animation starts at construction, before any visibility change is reported.
     */
    init {
        background = loadingDrawable
        loadingDrawable.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The running checks keep start and stop from being repeated when visibility changes more
        // than once in a row, including changes reported for an ancestor.
        if (visibility == View.VISIBLE) {
            if (!loadingDrawable.running) {
                loadingDrawable.start()
            }
        } else {
            if (loadingDrawable.running) {
                loadingDrawable.stop()
            }
        }
    }
}
