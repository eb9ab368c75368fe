/*
 * Saves the result's nextPage into the view model's currentPage (0 when data is null) and then
 * pushes the whole Resource to morePageSubject.
 */
package app.framework.common.ui.home.discount

import app.model.StoreRecommend
import resource.Resource

private class DiscountMoreConsumer(private val viewModel: DiscountViewModel) :
    Function1<Resource<StoreRecommend>, Unit> {
    override fun invoke(result: Resource<StoreRecommend>) {
        result.data.let {
            viewModel.currentPage = it?.nextPage ?: 0
            viewModel.morePageSubject.onNext(result)
        }
    }
}
