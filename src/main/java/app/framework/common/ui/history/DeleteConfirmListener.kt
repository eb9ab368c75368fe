package app.framework.common.ui.history

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class DeleteConfirmListener(private val target: HistoryFragment) : DeleteDialog.SelectionListener {
    override fun onConfirm(withSubscription: Boolean) {
        // With no selection, confirming does nothing.
        if (target.mAdapter.selectedIds.isNotEmpty()) {
            val viewModel = target.viewModel
            // A copy of the selection, so changes made while the io action runs don't reach it.
            val bookIds = target.mAdapter.selectedIds.toSet()
            // Deletes the selected history entries on the io scheduler.
            viewModel.disposables.add(
                Completable.fromAction(BookDeleteTask(bookIds, viewModel, withSubscription))
                    .subscribeOn(Schedulers.io())
                    .doOnComplete { viewModel.editModeSubject.onNext(false) }
                    .subscribe()
            )
        }
    }
}
