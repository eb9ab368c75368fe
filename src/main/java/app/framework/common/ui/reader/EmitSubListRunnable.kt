/*
 * Publishes the just-subscribed chapter ids to subscribedIds once the subscribe call completes.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.Action

class EmitSubListRunnable(val viewModel: SubscribeViewModel, val subList: IntArray) : Action {

    override fun run() {
        viewModel.subscribedIds.onNext(subList)
    }
}
