/*
 * Hosts AccountSettingFragment in the content view, adding it only when there is no saved state,
 * so a recreated activity keeps the restored fragment.
 */
package app.framework.common.ui.settings.account

import android.os.Bundle

import androidx.fragment.app.commit

import app.framework.common.BaseActivity

class AccountSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, AccountSettingFragment())
        }
    }
}
