/*
 * Opens the reader for the tapped book, taking its id from the fragment's own book adapter rather
 * than the adapter handed to the callback.
 */
package app.framework.common.ui.reader_group.sameauthor

import android.view.View
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class BookItemClickListener(val fragment: SameAuthorFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The Long item id is narrowed with toInt() to fit the Int that the reader navigator
        // takes.
        val id = fragment.getBookAdapter().getItemId(position).toInt()
        ReaderActivity.Navigator.start(fragment.requireContext(), id)
    }
}
