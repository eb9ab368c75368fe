/*
 * Hosts a ProfileFragment in the window's content area.
 */
package app.framework.common.ui.profile

import android.os.Bundle
import app.framework.common.BaseActivity

class ProfileActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val transaction = supportFragmentManager.beginTransaction()
        // Using replace rather than add means a recreated activity swaps out the restored fragment
        // instead of stacking a second copy.
        transaction.replace(android.R.id.content, ProfileFragment(), null)
        transaction.commit()
    }
}
