/*
 * Forwards each update result into the view model's updateResults subject, acting as
 * requestUpdate's success callback.
 */
package app.framework.common.ui.main

import app.model.UpdateInfo
import resource.Resource

internal class RequestUpdateConsumer(private val mainViewModel: MainViewModel) :
    Function1<Resource<UpdateInfo>, Unit> {
    override fun invoke(it: Resource<UpdateInfo>) {
        mainViewModel.updateResults.onNext(it)
    }

}
