/*
 * Turns a failure from the home-data stream into an Error resource with no data. The resource
 * carries a code and a description derived from the throwable, so the stream emits a value instead
 * of failing.
 */
package app.framework.common.ui.home

import androidx.activity.HashesAndErrorTexts
import androidx.concurrent.futures.FailureCodes
import app.model.StoreRecommend
import resource.Resource
import resource.ResourceState

object HomeDataErrorMapper : (Throwable) -> Resource<List<StoreRecommend>> {

    override fun invoke(p1: Throwable): Resource<List<StoreRecommend>> {
        return Resource(
            ResourceState.Error(
                FailureCodes.codeOf(p1, "it", p1),
                HashesAndErrorTexts.errorDesc(p1, "desc")
            ),
            null
        )
    }

}
