/*
 * Builds the top-fans list from the reward items in the order given.
 */
package app.framework.common.ui.bookdetail.topfans

import app.model.BookRewardItem
import com.airbnb.epoxy.TypedEpoxyController

/** The first three fans share the top row; the others follow one per row. */
class TopFansController : TypedEpoxyController<List<BookRewardItem>>() {

    override fun buildModels(data: List<BookRewardItem>) {
        // With fewer than three items, the top row gets only those.
        TopFansTopItemModel_()
            .setTopList(ArrayList(data.take(3)))
            .id("topFansTop")
            .addTo(this)
        data.drop(3).forEach {
            TopFansItemModel_()
                .setBookReward(it)
                .id("topFansItem ${it.rank}")
                .addTo(this)
        }
    }
}
