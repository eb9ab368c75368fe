package app.framework.common.ui.reader

import functions.DeferredTask

/**
 * Publishes subList to subscribedIds only when the deferred task runs.
 */
class EmitSubListRunnable(val viewModel: SubscribeViewModel, val subList: IntArray) : DeferredTask {

    override fun run() {
        viewModel.subscribedIds.onNext(subList)
    }
}
