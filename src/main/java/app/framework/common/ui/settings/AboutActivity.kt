/*
 * Shows SettingsBaseFragment as the whole content, adding it only on first creation because after
 * recreation the fragment manager restores it and a second add would duplicate it.
 */
package app.framework.common.ui.settings

import android.os.Bundle

import androidx.fragment.app.commit

import app.framework.common.BaseActivity

class AboutActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(android.R.id.content, SettingsBaseFragment())
            }
        }
    }
}
