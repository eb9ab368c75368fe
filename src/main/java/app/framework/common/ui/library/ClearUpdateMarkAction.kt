/*
 * Records a "clear_update_mark" analytics event, then builds an Rx chain over the fragment's view
 * model, runs it on the io scheduler and registers the resulting disposable with that model.
 */
package app.framework.common.ui.library

import group.deny.app.analytics.SensorsAnalyticsEvents
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.d_2
import io.reactivex.internal.operators.completable.g_2
import scheduler.RxSchedulers

internal class ClearUpdateMarkAction(
    private val fragment: LibraryFragment,
) : () -> Unit {
    override fun invoke() {
        // The safe call skips only tracking when sensorsApi is null; the clearing below still
        // runs.
        SensorsAnalyticsEvents.sensorsApi?.track("clear_update_mark")
        // Clears the marks in the background and keeps the subscription in the view model.
        val model = fragment.viewModel
        val subscribed = d_2(ViewModelAction(model, 0)).g(RxSchedulers.io)
        val disposable = g_2(subscribed, Functions.d, ViewModelCallback(model)).e()
        model.disposables.b(disposable)
    }
}
