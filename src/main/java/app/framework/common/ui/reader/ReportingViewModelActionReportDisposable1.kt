/*
 * Predicate over an Int that ignores its argument and passes only while RepositoryProvider.userId
 * is positive.
 */
package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider

object ReportingViewModelActionReportDisposable1 : Function1<Int, Boolean>{
     override fun invoke(it:Int) = run{
        RepositoryProvider.userId > 0
    }
}
