/*
 * Hosts the change-email flow: it gets a ChangeEmailViewModel from its factory and shows
 * ChangeEmailFragment as the whole content view. Back steps from code entry back to email entry,
 * and it leaves the screen only from INPUT_EMAIL.
 */
package app.framework.common.ui.settings.email.changeemail

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseActivity
import app.framework.common.ui.settings.email.EmailState

class ChangeEmailActivity : BaseActivity() {
    lateinit var mViewModel: ChangeEmailViewModel

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onBackPressed() {
        if (mViewModel.stateLiveData.value == EmailState.INPUT_EMAIL){
            super.onBackPressed()
        } else{
            mViewModel.stateLiveData.value = EmailState.INPUT_EMAIL
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mViewModel is lateinit, so onBackPressed depends on onCreate having assigned it first.
        mViewModel = ViewModelProvider(
            this,
            ChangeEmailViewModel.ChangeEmailViewModelFactory()
        )[ChangeEmailViewModel::class.java]

        supportFragmentManager.commit {
            replace(android.R.id.content, ChangeEmailFragment())
        }

    }
}
