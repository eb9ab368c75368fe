/*
 * Shows one StoreRecommend as a ranked list of books and reports each tap with the tapped book's
 * id and the recommend. ItemTouchListener maps the adapter position into recommend.books. Adapter
 * binds the cover, title, score and sort text, plus a rank badge derived from each row's position.
 */
package app.framework.common.ui.home.epoxy_models

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.opomah.app.R
import app.model.Book
import app.model.StoreRecommend
import app.glide.ImageLoader
import transition.ImageOptions
import elritix.io.component.widget.NestedScrollableHost

class RankingRecommendItem protected constructor() : NestedScrollableHost(null, null) {
    lateinit var recommend: StoreRecommend

    private val itemTouchListener: ItemTouchListener by lazy { ItemTouchListener(this) }

    var listener: ((bookId: String, recommend: StoreRecommend) -> Unit)? = null

    class ItemTouchListener(private val item: RankingRecommendItem) : OnItemClickListener() {
        override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            // The position indexes recommend.books, so the adapter must hold that list in the same
            // order.
            item.listener?.invoke(item.recommend.books[position].id.toString(), item.recommend)
        }
    }

    class Adapter protected constructor() : BaseQuickAdapter<Book, BaseViewHolder>(0) {
        override fun convert(holder: BaseViewHolder, item: Book) {
            val coverView = holder.getView<ImageView>(R.id.item_book_iv)
            ImageLoader.with(coverView)
                .load(item.cover?.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .transition(ImageOptions.defaultOptions())
                .into(coverView)
            holder.setText(R.id.item_book_title, item.title)
                .setVisible(R.id.item_book_score, item.score > 0)
                .setText(R.id.item_book_score, "%.1f".format(item.score))
                .setText(R.id.item_book_sort, item.sortText)
                .setText(R.id.item_book_rank, (holder.bindingAdapterPosition + 1).toString())
                .setBackgroundRes(
                    R.id.item_book_rank, when (holder.bindingAdapterPosition) {
                        0 -> R.drawable.search_recommend_subscript_one
                        1 -> R.drawable.search_recommend_subscript_two
                        2 -> R.drawable.search_recommend_subscript_three
                        else -> R.drawable.bg_rank_solid_33020103_left4_right10
                    }
                )
                .setTextColor(
                    R.id.item_book_score, when (holder.bindingAdapterPosition) {
                        // The first three rows share one score colour, and all later rows share
                        // another.
                        0, 1, 2 -> Color.parseColor("#FFFF9200")
                        else -> Color.parseColor("#FFA3A1A6")
                    }
                )
        }
    }
}
