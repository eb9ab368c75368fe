/*
 * Consumer for a failed score submission, feeding the same submitResults subject as the success
 * consumer.
 */
package app.framework.common.ui.bookdetail

import io.reactivex.functions.Consumer
import resource.Resource
import resource.ResourceState

/**
 * A failed submission is published as Error with the failure's code and description.
 */
internal class ScoreViewModelSubmitDisposable2(private val model: ScoreViewModel) : Consumer<Throwable> {
    /**
     * The code and text each come from a separate resolve of the same throwable; data stays null.
     */
    override fun accept(it: Throwable) {
        model.submitResults.onNext(
            Resource(ResourceState.Error(androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it), androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")), null)
        )
    }
}
