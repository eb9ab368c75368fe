/*
 * On a successful gift-pack reward, emits the image URL given at construction as Success on
 * rewardPackSubject. It then reloads the gift pack so that giftPackSubject reflects the change.
 */
package app.framework.common.ui.gift

import app.model.ApiError

import resource.Resource
import resource.ResourceState

class RewardPackSuccessHandler(private val viewModel: RewardViewModel, private val imageUrl: String) : (ApiError) -> Unit {

    override fun invoke(apiError: ApiError) {
        viewModel.rewardPackSubject.onNext(Resource(ResourceState.Success, imageUrl))
        //刷新背包
        viewModel.getGiftPackInfo()
    }
}
