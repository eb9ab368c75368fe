/*
 * Hosts SubmitFeedBackFragment full screen and copies the reply flag, feed id and feed type from
 * the launch intent into the fragment's arguments.
 */
package app.framework.common.ui.feedback.submit

import android.os.Bundle

import app.framework.common.BaseActivity

class SubmitFeedBackActivity : BaseActivity() {
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction().run {
            val isReplay = intent.getBooleanExtra("reply", false)
            val feedId = intent.getIntExtra("feed_id", DEFAULT_VALUE)
            // Without extras, feed_id defaults to 0 and feed_type to 1.
            val feedType = intent.getIntExtra("feed_type", 1)
            replace(android.R.id.content, SubmitFeedBackFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("reply", isReplay)
                    putInt("feed_id", feedId)
                    putInt("feed_type", feedType)
                }
            }, null)
            commit()
        }
    }
}
