/*
 * Footer model for search results. It holds the searched bookName and a clickable colored span. A
 * click on that span is only reported to Sensors Data click tracking, and bind reads the root
 * context and bookName without changing the view.
 */
package app.framework.common.ui.search

import android.graphics.Color
import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import gf.ColoredClickableSpan
import app.ui.binding.SearchFooterItemBinding

abstract class SearchBookFooterItem : ViewBindingEpoxyModelWithHolder<SearchFooterItemBinding>() {

    lateinit var bookName: String

    private val clickableColorSpan = ClickableColorSpan(Color.parseColor("#AB52FF"))

    /**
     * Passes black, the given color and false to ColoredClickableSpan. onClick does nothing
     * besides the analytics call.
     */
    class ClickableColorSpan(color: Int) : ColoredClickableSpan(
        Color.BLACK,
        color, false
    ) {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    override fun SearchFooterItemBinding.bind() {
        val context = root.context
        val name = bookName
    }
}
