/*
 * Hosts the activity center list fragment in the window's content view.
 */
package app.framework.common.ui.activitycenter

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class ActivityCenterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation the fragment manager restores the old fragment
        // itself.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, ActivityCenterFragment())
            }
        }
    }
}
