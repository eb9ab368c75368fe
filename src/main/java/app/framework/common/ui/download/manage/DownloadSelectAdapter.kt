/*
 * Lists download records, with an optional edit mode for multi-select. Each row shows a count text
 * chosen by status and the cover. Outside edit mode it shows the state icon and cancel button; in
 * edit mode it shows a checkbox reflecting selectedIds. selectAll and clearSelection update the
 * parallel selectedIds and selectedPositions sets, emit the selected count on selectionSubject,
 * and redraw every row.
 */
package app.framework.common.ui.download.manage

import android.view.ViewGroup
import android.widget.ImageView
import app.glide.ImageLoader
import app.model.DownloadBook
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import com.bumptech.glide.request.RequestOptions
import options.ImageOptions

class DownloadSelectAdapter : BaseQuickAdapter<DownloadBook, BaseViewHolder>(arrayListOf()) {
    var editMode = false
    val selectionSubject = SelectionSubject<Int>(0)
    /**
     * A LinkedHashSet keeps selection order and drops duplicates, so selecting the same book twice
     * counts once.
     */
    val selectedIds = LinkedHashSet<Int>()
    val selectedPositions = LinkedHashSet<Int>()

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent, R.layout.item_download_list)
    }

    override fun getItem(position: Int): DownloadBook {
        // Adapter positions include header rows, so the header count is subtracted to index mData.
        // With one header, position 1 is the first book.
        return mData[position - headerLayoutCount]
    }

    fun clearSelection() {
        selectedIds.clear()
        selectedPositions.clear()
        selectionSubject.subject.onNext(0)
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: DownloadBook) {
        helper.setText(R.id.download_item_book_name, item.bookName)
            .setText(R.id.download_item_book_subclass, item.subClassName)
            .setText(
                R.id.download_item_book_chapter_num, mContext.getString(
                    when (item.status) {
                        // Status 0 shows the downloaded count. Status 1 and any other status show
                        // the pending count, with either the to-be-downloaded or the downloading
                        // text.
                        0 -> R.string.download_list_chapter_downloaded
                        1 -> R.string.download_list_chapter_to_be_downloaded
                        else -> R.string.download_list_chapter_downloading
                    },
                    if (item.status == 0) {
                        item.downloadedCount
                    } else {
                        item.pendingCount
                    }
                )
            )
            .setChecked(R.id.download_item_book_checkbox, selectedIds.contains(item.bookId))
            .setGone(R.id.download_item_state, !editMode && item.status != 0)
            .setGone(R.id.download_item_cancel, !editMode && item.status != 0)
            .setGone(R.id.download_item_book_checkbox, editMode)
            .addOnClickListener(R.id.download_item_cancel)

        val cover = helper.getView<ImageView>(R.id.download_item_book_cover)
        cover.let {
            ImageLoader.getManager(it).load(item.cover?.vert)
                .apply(
                    RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                        .error(R.drawable.default_cover)
                )
                .transition(ImageOptions.defaultTransition())
                .into(it)
        }

        helper.getView<ImageView>(R.id.download_item_state)
            .let {
                // Only status 2 gets the downloading icon; every other status shows the pending
                // icon.
                if (item.status == 2) {
                    it.setImageResource(R.drawable.ic_edit_download_state_downloading)
                } else {
                    it.setImageResource(R.drawable.ic_edit_download_state_pending)
                }
            }
    }

    /**
     * Selects every row and emits the new count.
     */
    fun selectAll() {
        data.forEachIndexed { position, book ->
            selectedIds.add(book.bookId)
            selectedPositions.add(position)
        }
        selectionSubject.subject.onNext(selectedIds.size)
        notifyDataSetChanged()
    }

    inner class SelectionSubject<T>(val initialValue: T) {
        /**
         * The subject is created without a value, so subscribers get nothing until a count is
         * emitted.
         */
        val subject: io.reactivex.subjects.BehaviorSubject<T> = io.reactivex.subjects.BehaviorSubject.create()
    }
}
