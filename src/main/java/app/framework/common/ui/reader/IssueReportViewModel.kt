/*
 * Sends a chapter issue report through the repository and publishes the reported error type and
 * option index on resultSubject once the call succeeds. Subscriptions are held until the view
 * model is cleared.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ReportApi
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.IssueReportDataRepository
import kotlin.Pair

class IssueReportViewModel(repository: IssueReportDataRepository) : ViewModel() {
    private val repository: ReportApi = repository
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    val resultSubject: io.reactivex.subjects.PublishSubject<Pair<Int, Int>> = io.reactivex.subjects.PublishSubject.create()

    override fun onCleared() {
        disposables.clear()
    }

    fun reportChapterIssues(
        bookId: Int,
        chapterId: Int,
        content: String,
        errorType: Int,
        optionIndex: Int,
        chapterText: String,
    ) {
        // Note the argument order: errorType comes before content, and optionIndex is kept only
        // for the success event.
        val single = repository.reportChapterIssues(bookId, chapterId, errorType, content, chapterText)

        // The empty error handler means a failed report emits nothing, so observers see only
        // successes.
        val disposable = single.subscribe({ resultSubject.onNext(Pair(errorType, optionIndex)) }, {})
        disposables.add(disposable)
    }

    class IssueReportViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return IssueReportViewModel(RepositoryProvider.createIssueReportRepository()) as T
        }
    }
}
