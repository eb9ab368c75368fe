/*
 * Keeps the latest recommendation on the fragment and passes it to the controller for display.
 */
package app.framework.common.ui.bookdetail

import app.model.Recommend

internal class RecommendCallback( 
    private val fragment: BookDetailFragment
) : (Recommend) -> Unit {
    override fun invoke(recommend: Recommend) {
        fragment.recommendInfo = recommend
        fragment.controller.setRecommend(recommend)
    }
}
