/*
 * Builds one Epoxy list item per book of the bound ActionDetail and turns item taps into numeric
 * action codes for a listener supplied from outside. setData stores the detail and triggers a
 * rebuild. setBookIds replaces the set of ids shown as already in the library, and rebuilds only
 * once a detail exists.
 */
package app.framework.common.view.actiondialog

import model.ActionDetail
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.library.dialog.DialogSixItemModel
import com.airbnb.epoxy.EpoxyController
import com.opomah.app.R

class DialogSixController : EpoxyController() {

  // 必须从外部传进来
  private val bookIds = mutableListOf<Int>()

  // 必须从外部传进来
  private var data: ActionDetail? = null

  private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

  private fun onItemClicked(position: Int, item: Any? = null, s: String? = null) {
    epoxyOnItemClickListener?.onClick(position, item, s)
  }

  override fun buildModels() {
    // With no detail set, no models are built, so the list stays empty.
    val data = data ?: return

    data?.let {
      it.books.forEachIndexed { index, book ->
        add(DialogSixItemModel().apply {
          // The index is part of the id, so a book listed twice still gets two distinct Epoxy ids.
          id("dialogSixItem ${book.id} $index")
          title(data.title)
          book(book)
          sensorData(ItemSensorData(book.id.toString(), index, index, 0, data.id.toString()))
          // The button state comes from the latest setBookIds list: a book with id 7 shows as in
          // the library only after a list containing 7 arrives.
          inLib(bookIds.contains(book.id))
          listener { view, book, _, _ ->
            // 12: add to library, 1: open the book
            when (view.id) {
              R.id.btn_add_library -> {
                onItemClicked(12, book)
              }
              else -> {
                onItemClicked(1, book)
              }
            }
          }

        })
      }
    }
  }

  fun setBookIds(bookIds: List<Int>) {
    this.bookIds.clear()
    this.bookIds.addAll(bookIds)
    // Without data, buildModels would return at once, so the rebuild is skipped until setData
    // runs.
    data?.let {
      requestModelBuild()
    }
  }

  fun setData(data: ActionDetail) {
    this.data = data
    requestModelBuild()
  }

  fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
    epoxyOnItemClickListener = listener
  }


}
