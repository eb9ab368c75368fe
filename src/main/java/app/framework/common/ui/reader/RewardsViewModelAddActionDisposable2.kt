/*
 * Forwards each add-action Resource, whatever its state, to the view model's rewardsSubject via
 * onNext.
 */
package app.framework.common.ui.reader

import app.model.ApiError
import resource.Resource

class RewardsViewModelAddActionDisposable2(private val viewModel:RewardsViewModel) : Function1<Resource<ApiError>,Unit>{
     override fun invoke(result:Resource<ApiError>){
        viewModel.rewardsSubject.onNext(result)
    }
}
