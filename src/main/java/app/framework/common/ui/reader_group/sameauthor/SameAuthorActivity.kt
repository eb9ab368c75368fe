/*
 * Hosts the same-author screen by placing a SameAuthorFragment over the activity content, copying
 * book_id and is_get_current_book from the launching intent into the fragment's arguments.
 */
package app.framework.common.ui.reader_group.sameauthor

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class SameAuthorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation, and replace swaps out any fragment already
        // in the content container instead of stacking another one.
        supportFragmentManager.commit {
            // A missing book_id becomes an empty string, and a missing flag becomes 0.
            val bookId = intent.getStringExtra("book_id") ?: ""
            val isGetCurrentBook = intent.getIntExtra("is_get_current_book", 0)
            SameAuthorFragment().also {
                it.arguments = Bundle().apply {
                    putString("book_id", bookId)
                    putInt("is_get_current_book", isGetCurrentBook)
                }
                replace(android.R.id.content, it)
            }
        }
    }
}
