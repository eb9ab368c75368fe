/*
 * Forwards each Resource it receives to the view model's recommendSubject, so
 * requestMoreRecommends results reach that subject's subscribers.
 */
package app.framework.common.ui.exclusive

import model.RecommendPage
import resource.Resource

internal class ExclusiveRecommendObserver(private val viewModel: ExclusiveViewModel) : (Resource<RecommendPage>) -> Unit {

    override fun invoke(resource: Resource<RecommendPage>) {
        viewModel.recommendSubject.onNext(resource)
    }
}
