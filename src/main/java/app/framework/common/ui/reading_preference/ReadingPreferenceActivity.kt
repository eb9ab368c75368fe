/*
 * Shows the reading preference screen by putting a new ReadingPreferenceFragment into the
 * activity's content view each time onCreate runs.
 */
package app.framework.common.ui.reading_preference

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class ReadingPreferenceActivity : BaseActivity() {

    companion object {
        const val initialTab = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.commit {
            replace(android.R.id.content, ReadingPreferenceFragment())
        }
    }
}
