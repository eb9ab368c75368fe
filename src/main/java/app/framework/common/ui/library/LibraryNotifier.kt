/*
 * Rx Action that pushes true into the view model's refreshSignal.
 */
package app.framework.common.ui.library

class LibraryNotifier(
  val viewModel: LibraryViewModel,
) : io.reactivex.functions.Action {
  override fun run() {
    viewModel.refreshSignal.onNext(true)
  }
}
