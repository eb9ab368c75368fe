/*
 * Hosts the password-reset flow: onCreate gets a ResetPwdViewModel through its factory and shows a
 * ResetPwdFragment as the whole content. Back presses use the view model's emailState to step back
 * to INPUT_EMAIL before leaving.
 */
package app.framework.common.ui.settings.email.resetpwd

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseActivity
import app.framework.common.ui.settings.email.EmailState

class ResetPwdActivity : BaseActivity() {

    lateinit var mViewModel: ResetPwdViewModel

    /**
     * Only INPUT_EMAIL closes the screen; any other state, null included, is set back to
     * INPUT_EMAIL, so the first back press returns to the email step.
     */
    override fun onBackPressed() {
        when (mViewModel.emailState.value) {
            EmailState.INPUT_EMAIL -> super.onBackPressed()
            else -> {
                mViewModel.emailState.value = EmailState.INPUT_EMAIL
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onBackPressed can read mViewModel, since reading the lateinit field
        // earlier throws.
        mViewModel = ViewModelProvider(this, ResetPwdViewModel.ResetPwdViewModelFactory()).get(ResetPwdViewModel::class.java)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, ResetPwdFragment())
            .commit()
    }
}
