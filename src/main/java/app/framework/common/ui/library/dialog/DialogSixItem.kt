/*
 * Book card for a dialog whose layout is built on first access to binding. updateView copies the
 * title, book name, library state and cover into the layout. Set book, recommend and sensorData
 * before calling updateView, since they are lateinit. A click on the card or on the add button
 * calls listener with the same arguments.
 */
package app.framework.common.ui.library.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.home.ItemSensorData
import com.opomah.app.R
import app.ui.binding.BookCardBinding
import app.glide.ImageLoader
import app.model.Book
import app.model.Recommend
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

class DialogSixItem(context: Context) : FrameLayout(context, null, 0) {
    var listener: ((View, Book, Recommend, ItemSensorData) -> Unit)? = null

    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    var fullVisibleChangeListener: ((Boolean, String, String) -> Unit)? = null

    lateinit var book: Book

    lateinit var recommend: Recommend

    var inLib: Boolean = false

    lateinit var sensorData: ItemSensorData

    var title: String = ""

    /**
     * Inflating with attachToRoot false and then calling addView attaches the card exactly once,
     * on first use.
     */
    private val binding: BookCardBinding by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.item_user_action_dialog_book, this, false).also {
                this.addView(it)
            }.let { BookCardBinding.bind(it) }
    }

    fun updateView() {
        binding.title.text = title
        binding.bookName.text = book.name
        // When inLib is true, the button shows the added text and is disabled, so only the card
        // click stays active.
        binding.addLibraryButton.text =
            context.getString(if (inLib) R.string.reader_setting_added else R.string.reader_setting_add_library)
        binding.addLibraryButton.isEnabled = !inLib
        binding.addLibraryButton.setOnClickListener {
            listener?.invoke(it, book, recommend, sensorData)
        }
        binding.root.setOnClickListener {
            listener?.invoke(it, book, recommend, sensorData)
        }
        // While the cover loads the placeholder is shown, and the default cover appears if loading
        // fails.
        ImageLoader.with(binding.bookCover).load(book.cover?.vert.orEmpty())
            .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.bookCover)
    }

    companion object {
        const val VERSION: Int = 0
    }
}
