/*
 * Hosts NickNameFragment: it inflates the shared layout, then replaces the window content with a
 * new fragment on every onCreate, because savedInstanceState is not checked.
 */
package app.framework.common.ui.profile.nickname

import android.os.Bundle
import app.framework.common.BaseActivity
import com.opomah.app.R

class NickNameActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)

        supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, NickNameFragment())
                .commit()
    }
}
