/*
 * Click handler that passes the item name and the book's id as a string to itemClick, then records
 * the click with Sensors analytics.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.Book

class ItemClickListener(
    private val itemClick: Function2<String, String, Unit>,
    private val itemName: String,
    private val itemHolder: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        // itemHolder must be a Book, or the cast throws.
        itemClick(itemName, (itemHolder as Book).id.toString())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
