/*
 * Error handler for the refresh path. It resolves the throwable and publishes its code and
 * description as an error state on the model's error subject.
 */
package app.framework.common.ui.reader_group

import androidx.activity.toResolvedErrorException
import resource.ResourceState

internal class BookReaderViewModelRefreshChapterPrepare3(
    private val model: BookReaderViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        model.errorSubject.onNext(
            ResourceState.Error(
                it.toResolvedErrorException().code,
                it.toResolvedErrorException().desc
            )
        )
    }
}
