/*
 * Sends a web-page issue report through the issue-report repository and publishes the outcome to
 * reportSubject as a Resource. A successful response is wrapped as Success. Any error becomes an
 * Error resource, so failures reach observers as ordinary values and the subject only ever
 * receives onNext.
 */
package app.framework.common.ui.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import com.elritix.data.IssueReportDataRepository

import app.model.BaseResponse

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import resource.Resource
import resource.ResourceState

import java.io.File

class ReportWebViewViewModel : ViewModel() {
    private val disposables = CompositeDisposable()
    private val repository: IssueReportDataRepository =
        RepositoryProvider.createIssueReportRepository()

    val reportSubject = BehaviorSubject.create<Resource<BaseResponse>>()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Each call adds a new subscription, so calls made in quick succession run in parallel; file
     * may be null.
     */
    fun reportChapterIssues(content: String, extra: String, file: File?) {
        disposables.add(
            repository.reportWebError(content, extra, file).map {
                Resource(
                    ResourceState.Success,
                    it
                )
            }
                .onErrorReturn {
                    Resource(
                        ResourceState.Error(it)
                    )
                }
                .doOnSuccess { reportSubject.onNext(it) }
                .subscribe()
        )
    }


    class ReportWebViewViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked, so this cast returns a ReportWebViewViewModel for
            // whatever class is requested.
            return ReportWebViewViewModel() as T
        }

    }
}
