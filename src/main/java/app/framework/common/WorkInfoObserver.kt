/*
 * Runs a fragment's pending action once the observed work has succeeded.
 */
package app.framework.common

import androidx.lifecycle.Observer
import androidx.work.WorkInfo

/**
 * Other states, including FAILED, are ignored, and nothing runs when the view model holds no
 * record.
 */
class WorkInfoObserver(private val fragment: ActionDialogDelegateFragment, private val key: String) :
    Observer<WorkInfo> {
    override fun onChanged(workInfo: WorkInfo) {
        if (workInfo.state == WorkInfo.State.SUCCEEDED) {
            fragment.viewModel.actionRecord?.let { record ->
                fragment.performAction(key, record)
            }
        }
    }
}
