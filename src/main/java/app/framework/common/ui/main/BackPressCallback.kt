package app.framework.common.ui.main

import androidx.activity.OnBackPressedCallback
import app.framework.common.BaseActivity
import dialogs.ExitDialogFragment

/**
 * Shows the exit confirmation dialog on back press,
 * unless one of the activity's checks already handled it.
 */
class BackPressCallback(
    private val activity: MainActivity,
) : OnBackPressedCallback(true) {

  override fun handleOnBackPressed() {
    // The exit dialog appears only when both checks, plain and VIP, return false; a true from
    // either means the back press was already handled.
    if (!BaseActivity.checkExitDialogs(activity) &&
        !BaseActivity.checkExitDialogs(activity, isXQ = true)
    ) {
      ExitDialogFragment().apply {
        listener = ExitDialogListener(this@BackPressCallback.activity)
        show(this@BackPressCallback.activity.supportFragmentManager, "ExitDialog")
      }
    }
  }

  /**
   * Handles user's choice in exit dialog.
   */
  private class ExitDialogListener(
      private val activity: MainActivity,
  ) : ExitDialogFragment.ConfirmListener {

    override fun onConfirm(isConfirm: Boolean) {
      // Declining keeps the activity open.
      if (isConfirm) {
        // User confirmed exit
        activity.finish()
      }
    }
  }
}
