/*
 * Type 0 treats the payload as the library view model and pushes true to its loading stream; any
 * other type disposes the payload.
 */
package app.framework.common.ui.library

import io.reactivex.functions.Action as DeferredTask

class LibraryActionRunnable internal constructor(
    private val payload: Any,
    private val type: Int,
) : DeferredTask {
    override fun run() {
        when (type) {
            0 -> {
                val viewModel = payload as LibraryViewModel
                viewModel.loading.onNext(true)
            }

            else -> {
                (payload as io.reactivex.disposables.Disposable).dispose()
            }
        }
    }

}
