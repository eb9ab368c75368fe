/*
 * Hosts the login screen by placing a LoginFragment over the whole content area on first creation.
 * It can be started through getIntent, which adds source page and login link extras, or through
 * the launcher, which adds none.
 */
package app.framework.common.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.framework.common.BaseActivity

class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so replacing it
        // again would create a second copy.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, LoginFragment(), null)
            .commit()
    }

    companion object {
        fun getIntent(context: Context, sourcePage: String?, loginUri: String?): Intent =
            Intent(context, LoginActivity::class.java)
                .putExtra("source_page", sourcePage)
                .putExtra("login_uri", loginUri)
    }

    object LoginActivityLauncher {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
