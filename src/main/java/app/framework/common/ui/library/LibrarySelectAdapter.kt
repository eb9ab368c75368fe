/*
 * Binds bookshelf entries into a grid, where an entry whose bookId is 0 is drawn as a folder with
 * a selection count and up to four child covers, and any other entry is drawn as a single book
 * with a checkbox, read progress, a download marker and a badge. convert does a full bind, and
 * convertPayloads redraws only the views named by an Int payload from 0 to 4. Selection is held in
 * selectedIds and shown per folder through sortOrder. clearSelection and selectAll update both,
 * push the new count through selectionSignal and refresh every row with payload 4.
 */
package app.framework.common.ui.library

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArraySet
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import androidx.core.graphics.drawable.DrawableCompat
import app.glide.ImageLoader
import app.model.BookShelf
import app.model.ExtendBookShelf
import app.model.Recommend
import java.util.Collections

class LibrarySelectAdapter : BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>(R.layout.item_library_grid, arrayListOf()) {
  /**
   * Read only while binding, so after changing it rows need a rebind or payload 4 before the
   * overlays show or hide.
   */
  var editMode = false

  /**
   * Book ids of selected books, including books inside folders; a folder's own id 0 is never added
   * here.
   */
  val selectedIds = ArraySet<Int>()
  /**
   * Carries the current selection count; its BehaviorSubject replays the latest count to new
   * subscribers but emits nothing until the first onNext, since the 0 passed in is not handed to
   * the subject.
   */
  val selectionSignal = ReactiveValue(0)

  /**
   * Books whose ids are here show the download marker on their next bind.
   */
  val downloadingIds = LinkedHashSet<Int>()

  // Signal a change in selection and reset all items' sort order.
  fun clearSelection() {
    selectedIds.clear()
    selectionSignal.subject.onNext(0)
    data.forEach { it.sortOrder = 0 }
    // Payload 4 redraws only the edit overlays, checkboxes and folder counts rather than rebinding
    // each row.
    notifyItemRangeChanged(0, itemCount, 4)
  }

  override fun convert(helper: BaseViewHolder, t: ExtendBookShelf) {
    val shelfItem = t.bookShelf
    val itemId = shelfItem.bookId
    val isUpdated = shelfItem.hasUpdate

    // An id of 0 marks a folder; its first four children are shown as covers.
    if (shelfItem.bookId == 0) {
      // setGone shows the view when its flag is true and collapses it when false. All four covers
      // are hidden first so a recycled holder does not keep covers from an earlier, larger folder;
      // only the first four children are then re-shown, and later children are ignored.
      helper.setGone(R.id.library_book_root, false)
        .setGone(R.id.library_folder_root, true)
        .setVisible(R.id.item_shelf_shadow_folder, editMode)
        .setText(R.id.item_shelf_name_folder, shelfItem.folderName)
        .setVisible(R.id.item_shelf_folder_cover1, false)
        .setVisible(R.id.item_shelf_folder_cover2, false)
        .setVisible(R.id.item_shelf_folder_cover3, false)
        .setVisible(R.id.item_shelf_folder_cover4, false)
        .setGone(R.id.tv_folder_select_count, t.sortOrder != 0)
        .setText(R.id.tv_folder_select_count, t.sortOrder.toString())
        .setGone(R.id.iv_updated_logo_folder, isUpdated)

      t.list.forEachIndexed { index, child ->
        when (index) {
          0 -> {
            helper.setVisible(R.id.item_shelf_folder_cover1, true)
            ImageLoader.with(mContext).load(child.bookShelf.cover!!.vert).apply(
              RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover)
            ).transition(DrawableTransitionOptions.withCrossFade())
              .into(helper.getView<ImageView>(R.id.item_shelf_folder_cover1))
          }
          1 -> {
            helper.setVisible(R.id.item_shelf_folder_cover2, true)
            ImageLoader.with(mContext).load(child.bookShelf.cover!!.vert).apply(
              RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover)
            ).transition(DrawableTransitionOptions.withCrossFade())
              .into(helper.getView<ImageView>(R.id.item_shelf_folder_cover2))
          }
          2 -> {
            helper.setVisible(R.id.item_shelf_folder_cover3, true)
            ImageLoader.with(mContext).load(child.bookShelf.cover!!.vert).apply(
              RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover)
            ).transition(DrawableTransitionOptions.withCrossFade())
              .into(helper.getView<ImageView>(R.id.item_shelf_folder_cover3))
          }
          3 -> {
            helper.setVisible(R.id.item_shelf_folder_cover4, true)
            ImageLoader.with(mContext).load(child.bookShelf.cover!!.vert).apply(
              RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover)
            ).transition(DrawableTransitionOptions.withCrossFade())
              .into(helper.getView<ImageView>(R.id.item_shelf_folder_cover4))
          }
        }
      }
    }
    else {
      // Progress is 0 until a chapter title exists; otherwise it is indexPosition + 1 out of
      // chapterCount, so indexPosition 4 in a 20-chapter book shows 5 of 20.
      helper.setGone(R.id.library_book_root, true)
        .setGone(R.id.library_folder_root, false)
        .setText(R.id.item_shelf_name, shelfItem.bookName)
        .setChecked(R.id.item_shelf_checkbox, itemId in selectedIds)
        .setVisible(R.id.item_shelf_shadow, editMode)
        .setGone(R.id.iv_updated_logo, isUpdated)
        .setGone(R.id.red_dot, isUpdated)
        .setGone(R.id.iv_download, itemId in downloadingIds)
        .setProgress(
          R.id.read_progress,
          if (t.chapterTitle.isNullOrEmpty()) 0 else t.indexPosition + 1,
          shelfItem.chapterCount
        )

      ImageLoader.with(mContext).load(shelfItem.cover?.vert).apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover)).transition(DrawableTransitionOptions.withCrossFade())
        .into(helper.getView<ImageView>(R.id.item_shelf_cover))

      val tagName = shelfItem.badgeText
      // An update marker takes precedence over the badge, and an empty badge text hides it.
      val showTag = !isUpdated && tagName.isNotEmpty()

      helper.setGone(R.id.badge, showTag)
      if (showTag) {
        helper.setText(R.id.badge, tagName)
        // mutate() gives this view its own background drawable, so the tint does not spread to
        // other badges sharing the same drawable state.
        DrawableCompat.setTint(helper.getView<TextView>(R.id.badge).background.mutate(), Color.parseColor(shelfItem.badgeColor))
      }
    }
  }

  /**
   * Non-Int payloads are ignored. Each Int refreshes one group of views: 0 is the book checkbox, 1
   * is the folder count, 2 is the folder name, 3 is the update marker and badge, and 4 is the edit
   * overlays plus checkbox and folder count.
   */
  override fun convertPayloads(helper: BaseViewHolder, t: ExtendBookShelf, payloads: MutableList<Any>) {
    payloads.forEach {
      if (it is Int) {
        val shelfItem: BookShelf = t.bookShelf
        when (it) {
          0 -> helper.setChecked(R.id.item_shelf_checkbox, shelfItem.bookId in selectedIds)
          1 -> {
            if (shelfItem.bookId == 0) {
              helper.setGone(R.id.tv_folder_select_count, t.sortOrder != 0)
                .setText(R.id.tv_folder_select_count, t.sortOrder.toString())
            }
          }
          2 -> {
            if (shelfItem.bookId == 0) {
              helper.setText(R.id.item_shelf_name_folder, shelfItem.folderName)
            }
          }
          3 -> {
            val isFolder: Boolean = shelfItem.bookId == 0
            val isUpdated: Boolean = shelfItem.hasUpdate

            if (isFolder) {
              helper.setGone(R.id.iv_updated_logo_folder, isUpdated)
            }
            else {
              helper.setGone(R.id.iv_updated_logo, isUpdated).setGone(R.id.red_dot, isUpdated)

              val tagName: String = shelfItem.badgeText
              val showTag: Boolean = !isUpdated && tagName.isNotEmpty()

              helper.setGone(R.id.badge, showTag)
              if (showTag) {
                helper.setText(R.id.badge, tagName)
                DrawableCompat.setTint(helper.getView<TextView>(R.id.badge).background.mutate(), Color.parseColor(shelfItem.badgeColor))
              }
            }
          }
          4 -> {
            helper.setVisible(R.id.item_shelf_shadow, editMode)
              .setVisible(R.id.item_shelf_shadow_folder, editMode)
              .setChecked(R.id.item_shelf_checkbox, shelfItem.bookId in selectedIds)
            if (shelfItem.bookId == 0) {
              helper.setGone(R.id.tv_folder_select_count, t.sortOrder != 0)
                .setText(R.id.tv_folder_select_count, t.sortOrder.toString())
            }
          }
        }
      }
    }
  }

  /**
   * Indexes mData directly, so a position out of range throws instead of returning null.
   */
  override fun getItem(position: Int): ExtendBookShelf = mData[position]

  var recommend: Recommend? = null

  /**
   * Selects every book, folder children included; each folder's count is kept in its sortOrder as
   * the folder adapter's per-folder counts are.
   */
  fun selectAll() {
    // Because selectedIds is a set, adding an already selected id changes nothing. With two loose
    // books and a folder of three, the folder's sortOrder becomes 3 and the emitted count is 5 if
    // all ids differ.
    data.forEach { item ->
      if (item.bookShelf.bookId == 0) {
        item.list.forEach { selectedIds.add(it.bookShelf.bookId) }
        item.sortOrder = item.list.size
      } else {
        selectedIds.add(item.bookShelf.bookId)
      }
    }
    selectionSignal.subject.onNext(selectedIds.size)
    notifyItemRangeChanged(0, itemCount, 4)
  }

  fun moveItem(from: Int, to: Int) {
    // Adjacent swaps carry the item from from to to and shift the items in between by one. For
    // example, moving 1 to 3 swaps 1↔2 and then 2↔3, so the former items 2 and 3 end at 1 and 2.
    // When from equals to, no swap happens, but the move is still notified.
    if (from < to) {
      for (i in from until to) Collections.swap(mData, i, i + 1)
    }
    else if (to + 1 <= from) {
      for (i in from downTo to + 1) Collections.swap(mData, i, i - 1)
    }
    notifyItemMoved(from, to)
  }

  /**
   * Wraps a BehaviorSubject that callers feed with onNext; the value field itself is never pushed
   * into the subject.
   */
  inner class ReactiveValue<T> constructor(val value: T) {
    val subject = io.reactivex.subjects.BehaviorSubject.create<T>()
  }
}
