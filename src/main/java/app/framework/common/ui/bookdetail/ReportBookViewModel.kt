/*
 * Sends book and comment reports through the repository and publishes each outcome on a
 * BehaviorSubject that the screen observes. Each call wraps its result in a Resource, and errors
 * become failure values, so the subjects never receive an error. Every subscription goes into one
 * CompositeDisposable, which is disposed in onCleared.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.RecordApi
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookReportDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.ApiError
import app.model.CommentReportResult
import resource.Resource

class ReportBookViewModel(
    repository: BookReportDataRepository
) : ViewModel() {
    /**
     * Held through the RecordApi type; this class calls only reportBook and reportComment on it.
     */
    private val repository: RecordApi = repository
    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest value, so an observer that subscribes after a report
     * has finished still receives that result.
     */
    val reportResults = BehaviorSubject.create<Resource<ApiError>>()
    val reportStatuses = BehaviorSubject.create<Resource<CommentReportResult>>()

    override fun onCleared() {
        disposables.dispose()
    }

    fun reportChapterIssues(bookId: Int,type:String) {
        // onErrorReturn comes before doOnSuccess, so a failed request still reaches reportResults,
        // as a failure Resource.
        val disposable =
            repository.reportBook(bookId, type)
                .map { Resource.success(it) }
                .onErrorReturn { Resource.failure(it) }
                .doOnSuccess { reportResults.onNext(it) }
                .subscribe()
        disposables.add(disposable)
    }

    fun reportComment(commentId: Int, reportType: Int) {
        val disposable =
            repository.reportComment(commentId, reportType)
                .map { Resource.success(it) }
                .onErrorReturn { Resource.failure(it) }
                .doOnSuccess { reportStatuses.onNext(it) }
                .subscribe()
        disposables.add(disposable)
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds the model with a repository from RepositoryProvider and casts it to T without
            // checking modelClass.
            return ReportBookViewModel(RepositoryProvider.createBookReportRepository()) as T
        }
    }
}
