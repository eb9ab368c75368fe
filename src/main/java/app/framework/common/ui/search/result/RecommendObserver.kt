/*
 * Forwards every Recommend it receives to the view model's recommendSubject, unchanged.
 */
package app.framework.common.ui.search.result

import app.model.Recommend

class RecommendObserver(private val viewModel: SearchViewModel) : (Recommend) -> Unit {

    override fun invoke(recommend: Recommend) {
        viewModel.recommendSubject.onNext(recommend)
    }
}
