/*
 * Pushes each report Resource, success or error alike, to the view model's resultSubject via
 * onNext, without filtering.
 */
package app.framework.common.ui.reader

import app.model.ReadingReportEntry
import resource.Resource

class ReportingViewModelActionReportDisposable3(private val viewModel:ReportingViewModel) : Function1<Resource<ReadingReportEntry>,Unit>{
     override fun invoke(result:Resource<ReadingReportEntry>){
        viewModel.resultSubject.onNext(result)
    }
}
