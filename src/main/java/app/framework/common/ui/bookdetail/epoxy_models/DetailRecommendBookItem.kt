/*
 * Renders one recommended book in a grid and reports its taps and visibility changes. bindView
 * loads the vertical cover through the image loader with a default and a placeholder drawable,
 * sets the title and extra text, and wires taps to listener with book, recommend and sensorData.
 * dispatchEvent turns integer codes into calls on the two visibility callbacks, passing the same
 * sensorData. book, recommend and sensorData are lateinit, so they must be set before bindView,
 * before a tap, and before dispatchEvent receives codes 3 to 6.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import app.framework.common.ui.home.ItemSensorData
import app.ui.binding.BookItemBinding5
import com.opomah.app.R
import app.function.FullVisibleChangeListener
import app.glide.ImageLoader
import transition.ImageOptions
import app.model.Book
import app.model.Recommend
import java.util.Objects

class DetailRecommendBookItem@JvmOverloads constructor(context: Context) : FrameLayout(context,null, defaultIndex) {

    /**
     * Passed to FrameLayout as defStyleAttr; a value of 0 means no default style attribute is
     * applied.
     */
    companion object{
        @JvmField
        val defaultIndex = 0
    }

    private val binding by lazy {
        BookItemBinding5.bind(
            LayoutInflater.from(context).inflate(
                R.layout.item_book_detail_grid,
                this,
                false
            ).also { addView(it)}
        )
    }

    lateinit var book:Book

    lateinit var recommend: Recommend
    var listener: FullVisibleChangeListener<Book, Recommend, ItemSensorData, Unit>? = null

    lateinit var sensorData: ItemSensorData

    /**
     * Receives true for code 5 and false for code 6 in dispatchEvent.
     */
    var visibleChangeListener: ((
        Boolean,
        data: ItemSensorData
    ) -> Unit)? = null

    /**
     * Receives false for code 3 and true for code 4 in dispatchEvent.
     */
    var fullVisibleChangeListener: ((
        Boolean,
        data: ItemSensorData
    ) -> Unit)? = null

    /**
     * Only codes 3 to 6 reach a callback. A null callback is skipped through the safe call, so
     * unset listeners never throw here.
     */
    fun dispatchEvent(visibility: Int) {
        when (visibility) {
            0 ->{
                Objects.toString(rootView)
            }
            1 ->{
                binding.run {
                    Objects.toString(root)
                }
            }
            2 ->{
                binding.run {
                    Objects.toString(root)
                }
            }
            3 -> {
                binding.run {
                    fullVisibleChangeListener?.invoke(false, sensorData)
                    Objects.toString(root)
                }
            }
            4 -> {
                binding.run {
                    fullVisibleChangeListener?.invoke(true, sensorData)
                    Objects.toString(root)
                }
            }
            5 -> {
                binding.run {
                    visibleChangeListener?.invoke(true, sensorData)
                    Objects.toString(root)
                }
            }
            6 -> {
                binding.run {
                    visibleChangeListener?.invoke(false, sensorData)
                    Objects.toString(root)
                }
            }
        }
    }
    fun trackExposure() {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    fun bindView() {
        val requests = ImageLoader.getManager(binding.cover)
        // A missing cover or a missing vert both become an empty string, so load always receives a
        // non-null URL.
        val url = book.cover?.vert ?: ""
        androidx.activity.CoverLoads.load(requests, url, R.drawable.default_cover, R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultOptions())
            .into(binding.cover)
        binding.name.text = book.title
        binding.addText.text = book.addText
        // isGone uses GONE rather than INVISIBLE, so an empty addText takes no space in the
        // layout.
        binding.addText.isGone = book.addText.isEmpty()
        // The lambda reads book, recommend and sensorData when the tap happens, so it reports the
        // values current at that moment rather than those at bind time.
        binding.root.setOnClickListener {
            listener?.invoke(book, recommend, sensorData)
        }
    }
}
