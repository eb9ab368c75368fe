/*
 * Forwards a click on a home-screen item to the callback held by that item, passing the given name
 * and the item's book id as text, then reports the click to Sensors Data auto-tracking. The type
 * must match the target's class, or the cast throws.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.home.tag.TagListItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BannerClickListener(
    val target: FrameLayout,
    val name: String,
    val type: Int,
) :
    View.OnClickListener {
    companion object {
        const val TYPE_BOOK = 0
    }

    override fun onClick(v: View) {
        // TYPE_BOOK casts target to BookLikeItem and calls tagListener; any other value casts to
        // TagListItem and calls flItemClick.
        when (type) {
            TYPE_BOOK -> {
                val item = target as BookLikeItem
                item.tagListener?.invoke(name, item.book.id.toString())
                SensorsDataAutoTrackHelper.trackViewOnClick(v) //神策埋点
            }
            else -> {
                val item = target as TagListItem
                item.flItemClick?.invoke(name, item.book.id.toString())
                SensorsDataAutoTrackHelper.trackViewOnClick(v) //神策埋点
            }
        }

    }
}
