/*
 * Turns a failed like request into an Error resource on likeSubject.
 */
package app.framework.common.ui.bookdetail

import resource.Resource
import resource.ResourceState

internal class VoteLikeErrorHandler(
    private val model: BookDetailViewModel
) : Function1<Throwable, Unit> {
    /**
     * Each call resolves the throwable twice, once for the code and once for the text.
     */
    override fun invoke(it: Throwable) {
        // likeSubject does not replay, so a screen subscribing later never sees this Error, which
        // has null data.
        model.likeSubject.onNext(
            Resource(
                ResourceState.Error(
                    androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it),
                    androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")
                ),
                null
            )
        )
    }
}
