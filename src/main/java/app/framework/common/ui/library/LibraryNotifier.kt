package app.framework.common.ui.library

class LibraryNotifier(
  val viewModel: LibraryViewModel,
) : pd.a_2 {
  override fun run() {
    // Emits true on refreshSignal each time it runs.
    viewModel.refreshSignal.onNext(true)
  }
}
