/*
 * Maps a date to a Single that fetches the current user's reading report through the view model's
 * repository. A returned entry becomes a Success Resource via
 * ReportingViewModelActionReportDisposable21, and any error becomes an Error Resource with null
 * data.
 */
package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider
import io.reactivex.Single
import app.model.ReadingReportEntry
import resource.Resource
import resource.ResourceState

class ReportingViewModelActionReportDisposable2(private val viewModel:ReportingViewModel) : Function1<Int,Single<Resource<ReadingReportEntry>>>{
     /**
      * userId is read when invoke runs, not when this object is built, and true is passed through
      * to reportByDate unchanged.
      */
     override fun invoke(date:Int) = run{
        viewModel.repository.reportByDate(RepositoryProvider.userId, date, true)
            .map{ ReportingViewModelActionReportDisposable21.invoke(it) }
            .onErrorReturn{it.toErrorResource()}
    }

    // error code and description are resolved from the throwable by shared helpers
    private fun Throwable.toErrorResource() = Resource<ReadingReportEntry>(
        state = ResourceState.Error(
            errorCode = androidx.concurrent.futures.FailureCodes.codeOf(this, "it", this),
            errorMessage = androidx.activity.HashesAndErrorTexts.errorDesc(this, "desc")
        ),
        data = null
    )

}
