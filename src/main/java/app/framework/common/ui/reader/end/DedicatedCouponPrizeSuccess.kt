/*
 * Reports a finished coupon prize claim as a Success Resource holding true on the coupon subject;
 * the ApiError argument is not read.
 */
package app.framework.common.ui.reader.end

import app.model.ApiError
import resource.Resource
import resource.ResourceState

internal class DedicatedCouponPrizeSuccess(
    private val viewModel: EndViewModel
) : Function1<ApiError, Unit> {

    override  fun invoke(p1: ApiError) {
        viewModel.couponSubject.onNext(Resource(ResourceState.Success, true))
    }
}
