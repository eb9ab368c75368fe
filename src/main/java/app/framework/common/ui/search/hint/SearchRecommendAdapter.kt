/*
 * Binds each BookItem of the search recommendation list into the item_search_recommend layout.
 * Each row gets name and category text, a cover loaded through CoverLoads with default and
 * placeholder drawables, a one-decimal score, and a 1-based rank number whose badge depends on the
 * row's adapter position.
 */
package app.framework.common.ui.search.hint

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.CoverLoads
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R
import app.glide.ImageLoader
import options.ImageOptions
import ic.BookItem

class SearchRecommendAdapter : BaseQuickAdapter<BookItem, BaseViewHolder>(R.layout.item_search_recommend) {


    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder, item: BookItem) {
        helper.setText(R.id.title, item.name)
            .setText(R.id.search_recommend_book_category, item.category)
        // A null cover or a null vertical URL is passed as an empty string.
        CoverLoads.load(ImageLoader.with(mContext), item.cover?.vert ?: "", R.drawable.default_cover, R.drawable.place_holder_cover)
            .transition(ImageOptions.defaultTransition())
            .into(helper.getView<ImageView>(R.id.cover))


        val score = item.score
        // The score view is visible only when the score is above zero, otherwise it is GONE.
        helper.setGone(R.id.book_score, score > 0)
        // The text is formatted with the default locale, so 8.25 becomes "8.3" or "8,3".
        val format = String.format("%.1f", score)
        helper.setText(R.id.book_score, format)
        val bookNum = helper.getView<TextView>(R.id.book_num)
        // The rank is 1-based, so position 0 shows "1".
        bookNum.text = (helper.absoluteAdapterPosition + 1).toString()
        // The first three positions each get their own badge, and every later row shares one
        // background.
        when (helper.absoluteAdapterPosition) {
            0 -> bookNum.setBackgroundResource(R.drawable.ic_item_search_recommend_book_1)
            1 -> bookNum.setBackgroundResource(R.drawable.ic_item_search_recommend_book_2)
            2 -> bookNum.setBackgroundResource(R.drawable.ic_item_search_recommend_book_3)
            else -> bookNum.setBackgroundResource(R.drawable.bg_rank_solid_33020103_left4_right10)
        }
    }

}
