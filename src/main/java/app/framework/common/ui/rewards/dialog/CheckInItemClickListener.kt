/*
 * Handles a tap on a book in the check-in success dialog's list by opening the reader for that
 * book and sending a click event to analytics, both tagged with the check-in popup source.
 */
package app.framework.common.ui.rewards.dialog

import android.view.View
import app.framework.common.ui.reader.ReaderActivity
import app.model.Book
import app.model.StoreRecommend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import group.deny.app.analytics.SensorsAnalyticsEvents

class CheckInItemClickListener(val dialog: CheckInSuccessDialog, val checkInData: StoreRecommend) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // The adapter must hold Book items, because the item at the tapped position is cast to
        // Book.
        val book = adapter.data[position] as Book
        ReaderActivity.ReaderLauncher.start(dialog.requireContext(), book.id, source = "checkin_popup ")

        // The tapped position fills both index arguments, and the check-in recommendation's id is
        // sent as a string together with the book id.
        SensorsAnalyticsEvents.trackItemClickWithDefaults(position, position, checkInData.id.toString(), "checkin_popup ", bookId = book.id.toString())
    }

}
