/*
 * Binds shelf entries into a grid of book cells for a library folder, tracking which book ids are
 * checked and pushing counts out through Rx subjects. Full binds in convert set cover, badge,
 * flags and checkbox. Cheap refreshes go through convertPayloads, driven by the integer codes that
 * callers pass to notify calls. Selection state lives in selectedIds and cachedItems, and
 * resetSelection clears both before emitting zero counts.
 */
package app.framework.common.ui.library

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import app.model.ExtendBookShelf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import app.glide.ImageLoader
import androidx.collection.ArraySet
import androidx.core.graphics.drawable.DrawableCompat
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class LibraryFolderBookAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.item_library_folder_grid, arrayListOf()
) {
    /**
     * Ids of checked books; both convert and the payload codes 0 and 4 read it to set each
     * checkbox.
     */
    val selectedIds: ArraySet<Int> = ArraySet()

    var currentFolderKey: String = ""

    /**
     * Pairs a starting value with a BehaviorSubject that is created empty, so subscribers receive
     * only what later onNext calls emit, not this value.
     */
    inner class ValueSubject<T>(val value: T) {
        val subject = io.reactivex.subjects.BehaviorSubject.create<T>()
    }

    var shadowVisible: Boolean = false
    val folderSelection = ValueSubject<Pair<String, Int>?>(null)

    val selectedCount = ValueSubject<Int>(0)

    /**
     * Per-folder selection counts keyed by folder name, which changeFolderName re-keys on rename.
     */
    val cachedItems: LinkedHashMap<String, Int> = LinkedHashMap()

    /**
     * Book ids whose download icon visibility is switched on in convert.
     */
    val updatedIds: LinkedHashSet<Int> = linkedSetOf()

    fun resetSelection() {
        selectedIds.clear()


        // Emits zero on both subjects so listeners match the cleared sets.
        selectedCount.subject.onNext(0)
        cachedItems.clear()

        folderSelection.subject.onNext(Pair(currentFolderKey, 0))

        // Payload 4 refreshes only shadow and checkbox on every row, so covers are not reloaded.
        notifyItemRangeChanged(0, itemCount, 4)
    }

    /**
     * Moves the open folder's key and its selection count over to the new name.
     */
    fun changeFolderName(oldName: String, newName: String) {
        if (currentFolderKey == oldName) currentFolderKey = newName
        // Does nothing when oldName has no entry; an existing newName entry is overwritten.
        cachedItems.remove(oldName)?.let { cachedItems[newName] = it }
    }

    public override fun convert(holder: BaseViewHolder, item: Any) {
        val item = item as ExtendBookShelf

        holder.adapterPosition

        holder.setGone(R.id.library_book_root, true)
        val book = item.bookShelf
        holder.setText(R.id.item_shelf_name, book.name)


        holder.setChecked(R.id.item_shelf_checkbox, selectedIds.contains(book.id))
            .setVisible(R.id.item_shelf_shadow, shadowVisible)
            .setGone(R.id.iv_updated_logo, book.updated)
            .setGone(R.id.red_dot, book.updated)

            .setGone(R.id.iv_download, updatedIds.contains(book.id))
            .setProgress(R.id.read_progress, item.indexPosition, book.progress)

        val iv = holder.getView<ImageView>(R.id.item_shelf_cover)
        ImageLoader.with(mContext).load(book.cover?.vert)
            .apply(
                RequestOptions.placeholderOf(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover)
            )
            .transition(DrawableTransitionOptions.withCrossFade()).into(iv)

        // 已更新的书不显示角标
        val text = book.badgeText
        // For example, a book that is not updated, with badge text "5", shows the badge tinted
        // with badgeColor, while empty text hides it.
        val visible =
            !book.updated && if (text.length > 0) true else false

        holder.setGone(R.id.badge, visible)
        if (visible) {
            holder.setText(R.id.badge, text)
            val tv = holder.getView<TextView>(R.id.badge)
            // Mutating first keeps the tint on this badge's background from spreading to other
            // cells that share the same drawable resource.
            val dr = tv.background.mutate()
            DrawableCompat.setTint(dr, Color.parseColor(book.badgeColor))
        }

    }

    public override fun convertPayloads(
        holder: BaseViewHolder,
        item: Any,
        payloads: List<Any>
    ) {
        item as ExtendBookShelf
        // Non-Int payloads are ignored, and each Int is handled in turn.
        payloads.map {
            // 0: 勾选状态, 1: 文件夹选中数, 2: 文件夹名称, 3: 更新标记, 4: 阴影与勾选状态
            if (it is Int) {
                val isCheckPayload = it == 0
                val book = item.bookShelf
                if (isCheckPayload) {
                    holder.setChecked(
                        R.id.item_shelf_checkbox, selectedIds.contains(book.id)
                    )
                } else if (it == 1) {
                    // Codes 1 and 2 touch only the entry whose book id is 0, with sortOrder shown
                    // as the count and its visibility following whether it is nonzero.
                    if (book.id == 0)
                        holder.setGone(R.id.tv_folder_select_count, item.sortOrder != 0)
                            .setText(R.id.tv_folder_select_count, item.sortOrder.toString())
                } else if (it == 2) {
                    if (book.id == 0) {
                        holder.setText(R.id.item_shelf_name_folder, book.folderName)
                    }
                } else if (it == 4) {
                    holder.setVisible(R.id.item_shelf_shadow, shadowVisible)
                    holder.setChecked(
                        R.id.item_shelf_checkbox, selectedIds.contains(book.id)
                    )
                } else if (it == 3) {
                    holder.setGone(R.id.iv_updated_logo, book.updated)
                        .setGone(R.id.red_dot, book.updated)
                }
            }
        }
    }

    override fun getItem(position: Int): ExtendBookShelf {
        // Shifts by the header count, so with one header, position 3 reads mData[2].
        return mData[position - headerLayoutCount] as ExtendBookShelf
    }

    fun moveItem(from: Int, to: Int) {
        val dataList: MutableList<Any> = mData
        // Adjacent swaps slide the item along: from 1 to 4 swaps (1,2), (2,3) and (3,4), and the
        // items at 2 through 4 each move back one place.
        if (from < to) {
            for (i in from until to) {
                Collections.swap(dataList, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(dataList, i, i - 1)
            }
        }
        notifyItemMoved(from, to)
    }

}
