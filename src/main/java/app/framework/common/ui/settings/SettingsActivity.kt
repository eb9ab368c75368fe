/*
 * Hosts SettingsFragment in the content view and adds it only on first creation, because after
 * recreation the fragment manager restores it.
 */
package app.framework.common.ui.settings

import android.os.Bundle

import androidx.fragment.app.commit

import app.framework.common.BaseActivity

class SettingsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, SettingsFragment())
        }
    }
}
