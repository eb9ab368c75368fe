/*
 * Click handler that passes the book's viewAllTarget to viewAllClick and then tracks the click.
 * itemHolder must be a Book, or the cast throws.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.model.Book

class ViewAllClickListener(
    private val viewAllClick: Function1<Any?, Unit>,
    private val itemHolder: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        viewAllClick((itemHolder as Book).viewAllTarget)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
