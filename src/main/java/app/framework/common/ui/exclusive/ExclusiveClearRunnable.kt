/*
 * When run as an RxJava Action, pushes an empty-state Resource with null data into the view
 * model's home data subject.
 */
package app.framework.common.ui.exclusive

import io.reactivex.functions.Action

import resource.Resource
import resource.ResourceState

class ExclusiveClearRunnable(val viewModel: ExclusiveViewModel) : Action {
    override fun run() {
        viewModel.homeDataSubject.onNext(Resource(ResourceState.EmptyState, null))
    }
}
