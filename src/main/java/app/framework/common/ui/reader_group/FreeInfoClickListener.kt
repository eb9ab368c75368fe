/*
 * Click listener with two modes chosen by type. In the reader it inflates a limit tooltip that
 * shows the free-time info's limit_time and displays it through a highlight overlay. In search
 * results it passes the extra string and the book id to the item's click callback. Both modes
 * report the click to analytics.
 */
package app.framework.common.ui.reader_group

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.framework.common.ui.search.result.SearchResultItem
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.FreeTimeInfo
import group.deny.highlight.HighlightImpl

/**
 * type 0 expects a WelvaNoFragment target with a FreeTimeInfo extra. Any other type expects a
 * SearchResultItem with a String extra.
 */
class FreeInfoClickListener(
    private val type: Int,
    private val target: Any,
    private val extra: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type == 0) {
            val fragment = target as WelvaNoFragment
            val free = extra as FreeTimeInfo
            val view =
                LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.layout_reader_popup_limit_tooltip, null)
            view.findViewById<TextView>(R.id.tooltips_limit_time).text = free.limit_time
            HighlightImpl(fragment.requireActivity())
                .addView(showLimitTips(fragment, view))
                .setEnableHighlight(false)
                .setInterceptBackPressed(true)
                .show()
        } else {
            val item = target as SearchResultItem
            // With no callback set nothing is invoked, but the analytics call below still runs.
            item.flItemClickListener?.invoke(extra as String, item.book.bookId.toString())
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
