/*
 * Click handler chosen by index. Index 0 treats the target as BatchSubscribeFragment, selects the
 * tab, shows loading and requests info for the first 50 available chapters. Any other index
 * dismisses a ReaderMoreDialog. A mismatched target type throws ClassCastException.
 */
package app.framework.common.ui.reader

import android.view.View
import app.framework.common.BaseDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class FragmentClickListener(val target: BaseDialogFragment, val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> (target as BatchSubscribeFragment).run {
                selectTab(view)
                binding!!.bulkUnlockLoading.visibility = View.VISIBLE
                viewModel.selectionCount.onNext(50)
            }
            else -> (target as ReaderMoreDialog).dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
