/*
 * Resolves a thrown error into its code and description and emits that pair on the view model's
 * chapter error subject.
 */
package app.framework.common.ui.download

import androidx.activity.toResolvedErrorException

internal class ChaptersErrorHandler(val viewModel: DownloadViewModel) :
    Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.chaptersErrorSubject.onNext(
            e.toResolvedErrorException().code to e.toResolvedErrorException().desc
        )
    }
}
