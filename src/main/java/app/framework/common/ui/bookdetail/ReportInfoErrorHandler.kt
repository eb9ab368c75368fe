/*
 * Turns a failed report-info request into an Error resource on reportInfoSubject.
 */
package app.framework.common.ui.bookdetail

import resource.Resource
import resource.ResourceState

internal class ReportInfoErrorHandler(
    private val model: BookDetailViewModel
) : Function1<Throwable, Unit> {
    /**
     * Each call resolves the throwable twice, once for the code and once for the text.
     */
    override fun invoke(it: Throwable) {
        // The Error carries the code from FailureCodes.codeOf and text from HashesAndErrorTexts.errorDesc; its data is null.
        model.reportInfoSubject.onNext(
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
