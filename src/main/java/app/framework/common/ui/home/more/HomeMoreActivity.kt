/*
 * Opens the "more" list screen by placing a fragment built from a "tj_id" value.
 */
package app.framework.common.ui.home.more

import android.os.Bundle
import app.framework.common.BaseActivity

class HomeMoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.data?.let {
            // For a path like "/a/more/42", "42" is written into the "tj_id" extra, replacing any
            // value passed in.
            val matcher = """/more/(\d+)""".toRegex().toPattern().matcher(it.path ?: "")
            if (matcher.find()) {
                intent.putExtra("tj_id", matcher.group(1) ?: intent.getStringExtra("tj_id"))
            }
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            android.R.id.content,
            HomeMoreFragment.newInstance(
                intent.getStringExtra("tj_id") ?: ""
            )
        )
        // The commit still proceeds if the activity state was already saved.
        transaction.commitAllowingStateLoss()
    }
}
