/*
 * Hosts the batch subscribe log screen. It copies the book and batch ids from the launching intent
 * into a new BatchSubscribeLogFragment's arguments and puts that fragment in the window's content
 * container.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.commit

import app.framework.common.BaseActivity

import com.opomah.app.R

class BatchSubscribeLogActivity : BaseActivity() {

    companion object {
        private const val DEFAULT_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)

        // A missing extra falls back to 0. The fragment applies the same default for a missing
        // argument, so the view model then gets 0 for that id.
        val bookId = intent.getIntExtra(BatchSubscribeLogFragment.BOOK_ID, DEFAULT_ID)
        val batchId = intent.getIntExtra(BatchSubscribeLogFragment.BATCH_ID, DEFAULT_ID)
        val fragment = BatchSubscribeLogFragment().apply {
            arguments = bundleOf(
                BatchSubscribeLogFragment.BOOK_ID to bookId,
                BatchSubscribeLogFragment.BATCH_ID to batchId
            )
        }
        supportFragmentManager.commit {
            replace(android.R.id.content, fragment)
        }
    }

}
