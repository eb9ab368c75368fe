/*
 * Shows a dialog telling the user their login has expired. Retrying opens LoginActivity for a
 * result: OK just finishes this screen, and any other result takes the same path as cancelling.
 * That path finishes this screen and opens the app's home through a navigation link on a fresh
 * task.
 */
package app.framework.common.ui.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.framework.common.BaseActivity
import com.opomah.app.R

class LoginExpiredAlertActivity : BaseActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            finish()
        } else {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Go back to the home screen through the app's navigation link
        val uri = Uri.Builder()
            .authority(getString(R.string.navigation_uri_host))
            .path("home")
            .scheme(getString(R.string.navigation_uri_scheme))
            .build()
        val intent = Intent("elritix.intent.action.NAVIGATION", uri).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            // Clearing the task removes every screen behind it, so home becomes the only screen
            // left.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Limits the navigation intent to this app's own package.
            `package` = packageName
        }
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.dialog_title_login_expired)
            .setMessage(R.string.dialog_text_login_expired)
            .setPositiveButton(
                R.string.dialog_button_login_expired,
                LoginExpiredRetryListener(this)
            )
            .setNegativeButton(
                R.string.cancel,
                DialogActionListener(this)
            )
            .create()
        // Without this, a tap outside the dialog would close it and leave this screen showing
        // nothing.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }
}
