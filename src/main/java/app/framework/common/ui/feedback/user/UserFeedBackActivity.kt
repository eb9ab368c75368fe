/*
 * Hosts the user feedback list: when created, it puts a new UserFeedBackFragment into the
 * activity's content view, replacing whatever was there.
 */
package app.framework.common.ui.feedback.user

import android.os.Bundle
import app.framework.common.BaseActivity

class UserFeedBackActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, UserFeedBackFragment())
            .commit()
    }
}
