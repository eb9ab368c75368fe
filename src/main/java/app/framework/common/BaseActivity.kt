/*
 * A base activity that fixes the screen to portrait and sends the back key through onBackPressed.
 * There, the ActionDialogDelegateFragment found by tag is asked whether an exit dialog was shown;
 * if so, the back press is used up, and the dialog's cancel listener finishes the activity later.
 * requireLogin gates an action on VIP status.
 */
package app.framework.common

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import model.ActionDetail

abstract class BaseActivity : BaseConfigActivity() {

  /**
   * Lazy, so the tag lookup happens on first access only; if that first lookup finds nothing, it
   * stays null for this activity.
   */
  val actionDialogFragment by lazy { supportFragmentManager.findFragmentByTag("ActionDialogDelegateFragment") }

  companion object {
    /**
     * Runs function only for a VIP user; anyone else is sent to LoginActivity instead.
     */
    inline fun requireLogin(activity: BaseActivity, function: () -> Unit) {
      if (RepositoryProvider.isVipUser()) {
        function.invoke()
      } else {
        activity.startActivity(Intent(activity, LoginActivity::class.java))
      }
    }

    /**
     * With fromFinish, the "exit_from_free" or "exit_from_vip" position is tried first, depending
     * on isXQ, and then tryExitDialog; true means some dialog was shown and the exit should wait.
     */
    @JvmOverloads
    fun checkExitDialogs(activity: BaseActivity, isXQ: Boolean = false, fromUnLock: Boolean = false, fromFinish: Boolean = false): Boolean {
      var isShow = false
      val actionDialog = activity.actionDialogFragment
      if (actionDialog != null && actionDialog is ActionDialogDelegateFragment) {
        if (fromFinish) {
          val page = actionDialog.page
          val app = actionDialog.app
          val config = app.config
          val result = config?.showDialog?.get(page)
          if (page.isNotEmpty() && config != null && result != null) {
            isShow = actionDialog.tryShowDialog(page, result, if (isXQ) "exit_from_free" else "exit_from_vip")
          }
          return isShow || actionDialog.tryExitDialog(fromUnLock, false)
        } else {
          // tryExitDialog is always called with fromFinish false here.
          return actionDialog.tryExitDialog(fromUnLock, false)
        }
      } else {
        return false
      }
    }
  }

  class PageData(val page: String, val map: Map<String, ActionDetail>)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
  }

  final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = when (keyCode) {
    // The back key always reports itself handled, because onBackPressed decides whether the
    // activity really goes back.
    KeyEvent.KEYCODE_BACK -> onBackPressed().run { true }
    else                  -> super.onKeyDown(keyCode, event)
  }

  override fun onBackPressed() {
    if (!checkExitDialogs(this)) {
      super.onBackPressed()
    }
  }
}
