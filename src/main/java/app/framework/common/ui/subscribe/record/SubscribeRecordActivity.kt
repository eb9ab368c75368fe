/*
 * Hosts SubscribeRecordFragment as the screen's content, inside android.R.id.content.
 */
package app.framework.common.ui.subscribe.record

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.opomah.app.R

class SubscribeRecordActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mine_common)

        // Runs on every onCreate, so after a recreation a new fragment replaces whatever the
        // manager restored.
        supportFragmentManager.commit {
            replace(android.R.id.content, SubscribeRecordFragment())
        }
    }
}
