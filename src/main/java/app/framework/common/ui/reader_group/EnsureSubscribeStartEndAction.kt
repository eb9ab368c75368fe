/*
 * Handles the end-of-book continue action. If the view model reports a relation book with a
 * non-empty id, it records a continue-click event with both book ids and opens ReaderActivity on
 * that book. If the relation book is null or its id is empty, it shows the message_reach_ending
 * string and starts EndActivity with the current book id under the "book_id" extra.
 */
package app.framework.common.ui.reader_group

import android.content.Intent
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader.end.EndActivity
import com.opomah.app.R
import group.deny.app.analytics.SensorsAnalyticsEvents
import androidx.lifecycle.ToastsAndDimens

/**
 * 类说明：继续阅读，跳转站内
 */
class EnsureSubscribeStartEndAction(private val f: WelvaNoFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val target = f.viewModel().relationBook()

        if (target != null && target.relationBookId.isNotEmpty()) {
            // 统计一下
            SensorsAnalyticsEvents.trackReaderContinueClick(
                f.bookId().toString(),
                target.relationBookId
            )
            // relationBookId.toInt() throws NumberFormatException when the id is not a decimal
            // integer.
            ReaderActivity.Navigator.start(
                f.requireContext(),
                bookId = target.relationBookId.toInt()
            )
        } else {
            ToastsAndDimens.showShortToast(f.requireContext(), f.getString(R.string.message_reach_ending))
            val context = f.requireContext()
            val intent = Intent(context, EndActivity::class.java)
            intent.putExtra("book_id", f.bookId())
            context.startActivity(intent)
        }
    }
}
