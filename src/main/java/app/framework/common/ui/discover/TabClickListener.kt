package app.framework.common.ui.discover

import android.view.View
import kotlin.math.abs

/**
 * Each title tab keeps its own page index, and tapping it moves the pager there.
 */
class TabClickListener(val fragment: DiscoverFragment, val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.run {
            // Only neighbouring pages are switched with a smooth scroll
            mBinding.mainTypePager.setCurrentItem(position, abs(mBinding.mainTypePager.currentItem - position) == 1)
        }
    }
}
