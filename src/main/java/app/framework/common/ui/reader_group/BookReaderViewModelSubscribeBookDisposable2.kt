/*
 * Handles a subscribe-book error in one of two ways, chosen by refreshChapter. When it is set, the
 * chapter is reloaded with 0 and false and no error is reported. Otherwise an error resource is
 * pushed to bookSubscribeSubject. Its code comes from FailureCodes, its description from
 * HashesAndErrorTexts, and its data is null.
 */
package app.framework.common.ui.reader_group

import androidx.activity.HashesAndErrorTexts
import androidx.concurrent.futures.FailureCodes
import resource.Resource
import resource.ResourceState

/**
 * Handles a subscribe-book failure: reloads the chapter or reports the error.
 */
internal class BookReaderViewModelSubscribeBookDisposable2(private val refreshChapter: Boolean, private val viewModel: BookReaderViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (refreshChapter) {
            viewModel.reloadChapter(0, false)
        } else {
            val code = FailureCodes.codeOf(it, "it", it)
            val desc = HashesAndErrorTexts.errorDesc(it, "desc")
            viewModel.bookSubscribeSubject.onNext(Resource(ResourceState.Error(code, desc), null))
        }
    }
}
