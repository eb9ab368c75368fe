/*
 * Renders one book row in a ranked list. The caller sets book, recommend, sensorData and rank,
 * then calls render. render loads the cover, fills title, score, sort and rank label, and styles
 * the top three ranks. It also installs a click handler that passes the three bound objects to
 * listener. Every lateinit field must be set before render, or reading it throws.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.home.ItemSensorData
import com.opomah.app.R
import app.glide.ImageLoader
import app.model.Book
import app.model.StoreRecommend
import options.ImageOptions
import app.ui.binding.HomeTrendingItemBookBinding

class BookRankingSmallItem @kotlin.jvm.JvmOverloads constructor(
  context: Context
) : FrameLayout(context, null, 0) {

  /**
   * On first access this inflates the layout without attaching it, then adds it through addView,
   * so the child view is added only once.
   */
  private val binding by lazy {
    HomeTrendingItemBookBinding.bind(
      LayoutInflater.from(context).inflate(R.layout.home_trending_item_book, this, false).also(::addView)
    )
  }

  lateinit var book: Book
  lateinit var recommend: StoreRecommend
  lateinit var sensorData: ItemSensorData

  var rank: Int = INITIAL_RANK
  var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
  var listener: ((Book, StoreRecommend, ItemSensorData) -> Unit)? = null
  var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

  fun render() {
    ImageLoader.with(binding.bookImage)
      .load(book.cover?.vert)
      .placeholder(R.drawable.place_holder_cover)
      .error(R.drawable.default_cover)
      .apply(ImageOptions.defaultOptions())
      .into(binding.bookImage)

    binding.bookTitle.text = book.title
    // INVISIBLE rather than GONE keeps the score's space, so a score of 0 or less leaves the row
    // layout unchanged.
    binding.bookScore.visibility = if (book.score > 0) View.VISIBLE else View.INVISIBLE
    // One decimal place in the default locale, for example 8.66 becomes "8.7".
    binding.bookScore.text = String.format("%.1f", book.score)
    binding.bookSort.text = book.sort
    // rank is zero-based, so rank 0 is shown as "1".
    binding.bookRank.text = (rank + 1).toString()
    // The first three ranks get a highlighted score colour and their own badge.
    binding.bookScore.setTextColor(if (rank == 0 || rank == 1 || rank == 2){
      Color.parseColor("#FFFF9200")
    }else{
      Color.parseColor("#FFA3A1A6")
    })
    binding.bookRank.setBackgroundResource(when(rank) {
      0 -> R.drawable.search_recommend_subscript_one
      1 -> R.drawable.search_recommend_subscript_two
      2 -> R.drawable.search_recommend_subscript_three
      else -> R.drawable.bg_rank_solid_33020103_left4_right10
    })

    // listener is read at click time, so reassigning it after render still takes effect.
    setOnClickListener {
      listener?.invoke(book, recommend, sensorData)
    }
  }

  companion object {

    private const val INITIAL_RANK = 0
  }
}
