/*
 * Lazy initializer for RankingTitleItem's binding: inflates item_ranking_title using the item only
 * for layout params, adds the view to the item, then binds it. Through lazy, it runs at most once
 * per item.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import com.opomah.app.R
import app.ui.binding.RankingItemTitleBinding

internal class RankingTitleItemBindingFactory(
    private val context: Context,
    private val item: RankingTitleItem
) : () -> RankingItemTitleBinding {

    override fun invoke(): RankingItemTitleBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.item_ranking_title, item, false)
        item.addView(view)
        return RankingItemTitleBinding.bind(view)
    }
}
