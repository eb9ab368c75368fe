/*
 * Consumer for a successful score submission; only the reply's message is kept, the rest of the
 * ApiError is dropped.
 */
package app.framework.common.ui.bookdetail

import app.model.ApiError
import io.reactivex.functions.Consumer
import resource.Resource
import resource.ResourceState

/**
 * A submitted score is published as Success with the server's message.
 */
internal class ScoreViewModelSubmitDisposable1(private val model: ScoreViewModel) : Consumer<ApiError> {
    override fun accept(it: ApiError) {
        model.submitResults.onNext(Resource(ResourceState.Success, it.message))
    }
}
