/*
 * Wraps a fetched ReadingReportEntry in a Resource with ResourceState.Success, as the success
 * mapper for ReportingViewModelActionReportDisposable2.
 */
package app.framework.common.ui.reader

import app.model.ReadingReportEntry
import resource.Resource
import resource.ResourceState

object ReportingViewModelActionReportDisposable21 : Function1<ReadingReportEntry,Resource<ReadingReportEntry>>{
     override fun invoke(it:ReadingReportEntry) = run{
        Resource(ResourceState.Success, it)
    }
}
