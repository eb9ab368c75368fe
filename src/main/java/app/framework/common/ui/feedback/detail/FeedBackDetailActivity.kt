/*
 * Hosts the feedback detail fragment full screen, copying the feed id from the launching intent
 * into the fragment's arguments.
 */
package app.framework.common.ui.feedback.detail

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class FeedBackDetailActivity : BaseActivity() {

    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation, the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState != null) return
        supportFragmentManager.commit {
            val id = intent.getIntExtra(FeedBackDetailFragment.FEED_ID, NO_VALUE)
            add(android.R.id.content, FeedBackDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt(FeedBackDetailFragment.FEED_ID, id)
                }
            })
        }
    }
}
