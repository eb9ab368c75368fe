/*
 * Section header row with a left title and an optional selector on the right. bindData shows the
 * right area only when rightTitle is not blank, and makes it clickable only when selectMenu is
 * set. A click marks the arrow icon selected and passes the clicked view to listener. rankingTitle
 * is lateinit and must be set before bindData.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.opomah.app.R
import app.ui.binding.RankingSelectBinding as ItemBookRankingTitleBinding
import app.model.RankingTitle

class BookRankingTitleItem(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_ranking_title, this, false)
        addView(view)
        ItemBookRankingTitleBinding.bind(view)
    }
    lateinit var rankingTitle: RankingTitle

    var listener: ((View) -> Unit)? = null

    fun bindData() {
        binding.rankingSelectTitle.setText(rankingTitle.leftTitle)
        binding.rankingRight.setVisibility(if (rankingTitle.rightTitle.isNotBlank()) VISIBLE else GONE)
        binding.rankingRightSelect.setText(rankingTitle.rightTitle)
        // INVISIBLE rather than GONE keeps the icon's space, so the right-hand text does not move
        // when the icon is hidden.
        binding.rankingRightSelectIc.setVisibility(if (rankingTitle.rightTitle.isNotBlank() && rankingTitle.selectMenu) VISIBLE else INVISIBLE)
        // Each bind clears the arrow's selected state, so a reused row does not keep the highlight
        // left by an earlier click.
        binding.rankingRightSelectIc.isSelected = false
        if (rankingTitle.selectMenu) {
            binding.rankingRight.setOnClickListener { clickView -> handleClick(this, clickView) }
        } else {
            // Clears any earlier listener, so a reused row whose title has no select menu does not
            // respond to taps.
            binding.rankingRight.setOnClickListener(null)
        }
    }

    companion object {
        fun handleClick(item: BookRankingTitleItem, clickView: View) {
            item.binding.rankingRightSelectIc.isSelected = true
            item.listener?.invoke(clickView)
        }
    }
}
