/*
 * Hosts the premium list screen by setting the shared layout and then placing a
 * PremiumListFragment into the window's content container.
 */
package app.framework.common.ui.payment.premium

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.opomah.app.R

class PremiumActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        val fragment = PremiumListFragment()
        supportFragmentManager.commit {
            replace(android.R.id.content, fragment)
        }
    }
}
