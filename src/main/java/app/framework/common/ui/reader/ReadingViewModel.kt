/*
 * Turns timestamps pushed into readTimeSubject into reading-report results. Each value goes
 * through getReadingReport, and success or failure is wrapped in a Resource and pushed to
 * resultSubject for observers. The subscription is built once in init and kept in disposables.
 */
package app.framework.common.ui.reader

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import io.reactivex.subjects.PublishSubject
import app.model.ReadingReportEntry
import resource.Resource
import resource.ResourceState

class ReadingViewModel : ViewModel() {
    internal val repository: BookDataRepository = RepositoryProvider.createBookRepository()
    internal val resultSubject = io.reactivex.subjects.a_2<Resource<ReadingReportEntry>>()
    private val disposables = io.reactivex.disposables.a_2()
    internal val readTimeSubject = PublishSubject.create<Int>()

    init {
        disposables.b(
            readTimeSubject
                .filter { it > 0 }
                .flatMapSingle {
                    // flatMapSingle merges the requests, so when timestamps come quickly, reports
                    // may arrive in a different order than the timestamps were sent.
                    repository.getReadingReport(it)
                        .map { t -> Resource(ResourceState.Success, t) }
                        .onErrorReturn {
                            // A failure becomes an Error Resource with null data instead of an
                            // error signal, so one failed request does not end the stream and
                            // later timestamps still get reports.
                            Resource(
                                ResourceState.Error(
                                    androidx.concurrent.futures.FailureCodes.codeOf(it, "it", it),
                                    androidx.activity.HashesAndErrorTexts.errorDesc(it, "desc")
                                ), null
                            )
                        }
                }.doOnNext {
                    // This is the only place resultSubject is fed in this class.
                    resultSubject.onNext(it)
                }.subscribe()
        )
    }

    override fun onCleared() {
        disposables.e()
    }
}
