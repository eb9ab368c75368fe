/*
 * Runs one deferred side effect chosen by kind, casting target to the type that branch expects.
 * Kind 0 pushes an empty-state Resource with null data to HomeViewModel.homeDataSubject. Kind 1
 * emits true on LibraryViewModel.completedSubject. Any other kind writes false to the
 * report_ad_convert preference.
 */
package app.framework.common.ui.home

import app.framework.common.ui.library.LibraryViewModel
import com.elritix.data.ActDataRepository
import io.reactivex.functions.Action
import resource.Resource
import resource.ResourceState

class HomeDeferredAction(val target: Any, val kind: Int) : Action {
    override fun run() {
        // If a target does not match its kind, the cast throws ClassCastException when the action
        // runs.
        when (kind) {
            0 -> {
                // target: HomeViewModel
                val vm = target as HomeViewModel
                vm.homeDataSubject.onNext(Resource(ResourceState.EmptyState, null))
            }
            1 -> {
                // target: LibraryViewModel
                val vm = target as LibraryViewModel
                vm.completedSubject.onNext(true)
            }
            else -> {
                // target: ActDataRepository
                val repo = target as ActDataRepository
                repo.store.prefs.putBoolean("report_ad_convert", false)
            }
        }
    }
}
