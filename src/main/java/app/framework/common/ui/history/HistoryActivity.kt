/*
 * Hosts HistoryFragment as the whole content view; replace keeps a recreated activity from holding
 * two copies.
 */
package app.framework.common.ui.history

import android.os.Bundle
import app.framework.common.BaseActivity

class HistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, HistoryFragment(), null)
            .commit()

    }

    companion object {
        const val FLAG_NONE = 0
    }
}
