/*
 * Rx Action whose mode picks the view model. 0 calls refreshBookshelf on a LibraryViewModel, and
 * any other mode calls refresh(false) on an AccountSettingViewModel. A view model of the wrong
 * type throws ClassCastException.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModel
import app.framework.common.ui.settings.account.AccountSettingViewModel

class LibraryViewModelTask(
  val viewModel: ViewModel,
  val mode: Int,
) : io.reactivex.functions.Action {
  override fun run() {
    when (mode) {
      0 -> {
        val vm = viewModel as LibraryViewModel
        vm.refreshBookshelf()
      }
      else -> {
        val vm = viewModel as AccountSettingViewModel
        vm.refresh(false)
      }
    }
  }
}
