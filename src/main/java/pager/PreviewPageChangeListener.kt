/*
 * On each page selection, redraws the preview activity's indicator row so that only the selected
 * page's dot uses the selected drawable.
 */
package pager

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.framework.common.ui.feedback.preview.PreviewActivity

class PreviewPageChangeListener(private val activity: PreviewActivity) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        val container = activity.mIndicatorContainer
        // Every child must be an ImageView at its page's index.
        for (index in 0 until container.childCount) {
            (container.getChildAt(index) as ImageView).setImageDrawable(if (index == position) activity.mSelected else activity.mDefault)
        }
    }
}
