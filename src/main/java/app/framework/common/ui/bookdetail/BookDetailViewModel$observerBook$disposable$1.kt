package app.framework.common.ui.bookdetail

import resource.Resource
import resource.ResourceState

internal class BookErrorHandler(
    private val model: BookDetailViewModel,
) : Function1<Throwable, Unit> {
    /**
     * A failed load becomes an Error with null data, with the code from a_2.l and the text from
     * u_2.g.
     */
    override fun invoke(it: Throwable) {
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
