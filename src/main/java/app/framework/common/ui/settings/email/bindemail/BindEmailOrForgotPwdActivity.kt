/*
 * An activity that hosts a single BindEmailOrForgotPwdFragment filling the content area, passing
 * it the mode from the intent extra. It creates an activity-scoped BindEmailViewModel that the
 * fragment can share. Back presses return to the email input step before the activity is allowed
 * to close.
 */
package app.framework.common.ui.settings.email.bindemail

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseActivity
import app.framework.common.ui.settings.email.EmailState

class BindEmailOrForgotPwdActivity:BaseActivity() {
    companion object{
        const val DEFAULT_INT=0
    }

    private var codeType: String = "bind"
    private lateinit var mViewModel: BindEmailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this, BindEmailViewModel.ViewModelFactory()).get(BindEmailViewModel::class.java)
        // If the extra is missing, the mode falls back to "bind".
        codeType = intent.getStringExtra("type_key_code_type") ?: "bind"
        // This runs on every creation, including recreation, and replace swaps any restored
        // fragment for a fresh one.
        supportFragmentManager.commit {
            replace(android.R.id.content, BindEmailOrForgotPwdFragment.newInstance(codeType))
        }
    }

    override fun onBackPressed() {
        // A null state, such as one never set, takes the else branch, so the first back press sets
        // INPUT_EMAIL and a second one exits.
        val state = mViewModel.stateLiveData.value
        if (state == EmailState.INPUT_EMAIL) {
            super.onBackPressed()
        } else {
            // Any later step goes back to the email input step first
            mViewModel.stateLiveData.value = EmailState.INPUT_EMAIL
        }
    }

}
