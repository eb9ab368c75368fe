/*
 * Binds history rows (book name, last-read time, progress text, a selection checkbox and a cover
 * image) for a BaseQuickAdapter list. Selection is kept in selectedIds by HistoryItem.id, and
 * editMode controls whether the checkbox is shown. Both are read only at bind time, so callers
 * must refresh rows after changing them. clearSelection empties both id sets, pushes 0 to
 * selectionState's subject and redraws every row.
 */
package app.framework.common.ui.history

import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.ArraySet
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import app.model.HistoryItem
import app.glide.ImageLoader
import io.reactivex.subjects.BehaviorSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HistorySelectAdapter : BaseQuickAdapter<HistoryItem, BaseViewHolder>(ArrayList()) {
    var editMode = false
    val selectedIds = ArraySet<Int>()
    val deletedIds = ArraySet<Int>()
    /**
     * value is fixed at 0; counts go through subject, which has no initial item, so subscribers
     * get nothing until the first onNext.
     */
    val selectionState = SelectionState<Int>(0)

    fun clearSelection() {
        selectedIds.clear()
        deletedIds.clear()
        selectionState.subject.onNext(0)
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: HistoryItem) {
        // lastReadTime is in seconds and is scaled to milliseconds as a Long, e.g. 90 becomes
        // 90000L, so the product cannot overflow Int; a new SimpleDateFormat is built per bind.
        helper
            .setText(R.id.history_item_book_name, item.bookName)
            .setText(
                R.id.history_item_book_time,
                SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds), Locale.getDefault())
                    .format(Date(item.lastReadTime * 1000L))
            )
            .setText(
                R.id.history_item_book_chapter,
                String.format(mContext.getString(R.string.history_read_progress), item.readProgress)
            )
            .setChecked(R.id.history_item_book_checkbox, item.id in selectedIds)
            .setVisible(R.id.history_item_book_checkbox, editMode)
        val bookCover = helper.getView<ImageView>(R.id.history_item_book_cover)
        ImageLoader.with(mContext)
            .load(item.coverUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            )
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(bookCover)
    }

    override fun getItem(position: Int): HistoryItem {
        // Shifts adapter positions past the header rows, e.g. with one header, position 3 reads
        // mData[2]; a position inside the headers gives a negative index and throws.
        return mData[position - headerLayoutCount]
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent, R.layout.item_history_list)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Every position is bound as a history row through getItem.
        convert(holder, getItem(position))
    }

    inner class SelectionState<T>(val value: T) {
        val subject: BehaviorSubject<T> = BehaviorSubject.create()
    }
}
