/*
 * Handles taps on rows of the unlock-record list. It looks up the tapped CostBook in the
 * fragment's adapter data, then either shows a short warning toast or opens the reader for that
 * book.
 */
package app.framework.common.ui.subscribe.record

import android.view.View
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.opomah.app.R

class RecordItemClickListener(private val fragment: SubscribeRecordFragment) :
        OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val costBook = fragment.mAdapter.data[position]
        if (costBook != null) {
            // Records of type 3 or 6 never reach the reader. They only show the library_warn_comic
            // text.
            if (costBook.type == 3 || costBook.type == 6) {
                ToastsAndDimens.showShortToast(fragment.requireContext(),
                        fragment.getString(R.string.library_warn_comic))
            } else {
                ReaderActivity.Navigator
                        .start(fragment.requireContext(),
                                bookId = costBook.bookId,
                                from = "unlocked")
            }
        }
    }
}
