/*
 * Publishes a failed book load on bookDetailSubject as an Error resource.
 */
package app.framework.common.ui.bookdetail

import resource.Resource
import resource.ResourceState

internal class BookErrorHandler(
    private val model: BookDetailViewModel,
) : Function1<Throwable, Unit> {
    /**
     * A failed load becomes an Error with null data, with the code from FailureCodes.codeOf and the text from
     * HashesAndErrorTexts.errorDesc.
     */
    override fun invoke(it: Throwable) {
        // The throwable is resolved twice, once for the code and once for the text, each through
        // Conversions.resolveError, so each call builds its own resolved error.
        model.bookDetailSubject.onNext(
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
