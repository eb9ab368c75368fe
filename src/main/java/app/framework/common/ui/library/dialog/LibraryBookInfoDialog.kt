/*
 * Shows a bottom-anchored sheet about one shelved book and turns each button press into a
 * callback. The caller sets libraryBook and the on* lambdas before the view is created.
 * onViewCreated then fills the title, author, status, last-read position and cover from that book
 * and wires every action button. Each button dismisses the dialog first and then passes the same
 * book to its callback. The "is_folder_book" argument changes only the move-to label.
 */
package app.framework.common.ui.library.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.opomah.app.R

import app.ui.binding.BookItemBinding
import app.glide.ImageLoader
import app.model.ExtendBookShelf

class LibraryBookInfoDialog : DialogFragment() {
@JvmField
internal var libraryBook: ExtendBookShelf? = null
/**
 * Inflated once on first access with no parent, so the window size set in onStart governs the
 * layout; onCreateView just returns this root.
 */
val mBinding: BookItemBinding by lazy {
BookItemBinding.bind(layoutInflater.inflate(R.layout.dialog_book_info, null, false))
}
override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
return Dialog(requireContext(), R.style.BottomDialog).apply {
setCanceledOnTouchOutside(true)
}
}
/**
 * Reads false when there are no arguments or the key is absent.
 */
private val isFolderBook: Boolean by lazy {
arguments?.getBoolean("is_folder_book") ?: false
}

override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
return mBinding.root
}

/**
 * Every callback defaults to a no-op, so an unset one makes its button only close the dialog.
 */
var onOpenDetail: ((book: ExtendBookShelf) -> Unit) = { }
var onOpenCatelog: ((book: ExtendBookShelf) -> Unit) = { }
var onDelete: ((book: ExtendBookShelf) -> Unit) = { }
var onReadNow: ((book: ExtendBookShelf) -> Unit) = { }
var onMoveInto: ((book: ExtendBookShelf) -> Unit) = { }
var onRemove: ((book: ExtendBookShelf) -> Unit) = { }

override fun onStart() {
super.onStart()
dialog?.run {
// Clearing both backgrounds lets the layout's own shape show. The window is stretched to full
// width with content height and pinned to the screen bottom.
window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
window?.setLayout(
ViewGroup.LayoutParams.MATCH_PARENT,
ViewGroup.LayoutParams.WRAP_CONTENT
)
window?.setGravity(Gravity.BOTTOM)
}
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
super.onViewCreated(view, savedInstanceState)
libraryBook?.run {
bookShelf.let {
mBinding.run {
bookTitle.text = it.title
bookClass.text = it.author
// Only status 2 shows the finished text; every other value, including unknown ones, shows the
// updating text.
bookSerialStatus.text = getString(
when (it.status) {
2 -> R.string.book_finished_briefness
else -> R.string.updating
}
)
// The stored indexPosition is shown plus one, so 4 appears as 5.
bookLatestReading.text = String.format(
requireContext().getString(R.string.dialog_book_info_latest_read),
indexPosition + 1
)
// Moving out is only offered for books that belong to a collection
actionMoveOut.visibility =
if (it.collectionName.length > 0) View.VISIBLE else View.GONE
bookCover.run {
// The placeholder shows while loading and default_cover replaces it if the load fails.
ImageLoader.with(this@LibraryBookInfoDialog).load(bookShelf.cover?.vert)
.transition(DrawableTransitionOptions.withCrossFade(300))
.apply(
RequestOptions().placeholder(R.drawable.place_holder_cover)
.error(R.drawable.default_cover)
).into(this)
}
}
}
}


mBinding.actionDetail.run {
setOnClickListener {
dismiss()
// The `!!` requires libraryBook to still be set when the button is pressed.
onOpenDetail(libraryBook!!)
}
}
mBinding.actionCatelog.run {
setOnClickListener {
dismiss()
onOpenCatelog(libraryBook!!)
}
}
mBinding.actionDelete.run {
setOnClickListener {
dismiss()
onDelete(libraryBook!!)
}
}
mBinding.readNow.run {
setOnClickListener {
dismiss()
onReadNow(libraryBook!!)
}
}
mBinding.actionMoveTo.run {
text = getString(
if (isFolderBook) R.string.move_into_other_collection else R.string.move_into_collection
)
setOnClickListener {
dismiss()
onMoveInto(libraryBook!!)
}
}
mBinding.actionMoveOut.run {
setOnClickListener {
dismiss()
onRemove(libraryBook!!)
}
}
}

}
