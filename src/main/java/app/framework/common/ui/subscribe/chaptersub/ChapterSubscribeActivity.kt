/*
 * Hosts the purchased-chapter screen. It reads the book id from the launching intent and shows a
 * ChapterSubscribeFragment that carries that id in its arguments.
 */
package app.framework.common.ui.subscribe.chaptersub

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.opomah.app.R

class ChapterSubscribeActivity : BaseActivity() {
    companion object{
        /**
         * Book id passed on when the intent has no book_id extra.
         */
        const val DEFAULT_TYPE = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)

        val subscribeChapterFragment = ChapterSubscribeFragment().apply {
            arguments = Bundle().apply {
                // The fragment's lazy mBookId reads this same "book_id" key, so both sides must
                // use the same name.
                putInt("book_id",intent.getIntExtra("book_id",DEFAULT_TYPE))
            }
        }
        supportFragmentManager.commit {
            replace(android.R.id.content, subscribeChapterFragment)
        }
    }
}
