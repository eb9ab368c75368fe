/*
 * Serves as the lazy initializer for BookRankingItem's binding: inflates item_ranking_book, using
 * the item only for layout params, then adds the view to the item itself and binds it.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import com.opomah.app.R
import app.ui.binding.ItemRankingBinding

internal class BookRankingItemBindingFactory(
    private val context: Context,
    private val item: BookRankingItem
) : () -> ItemRankingBinding {

    override fun invoke(): ItemRankingBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ranking_book, item, false)
        item.addView(view)
        return ItemRankingBinding.bind(view)
    }
}
