/*
 * Hosts ChapterDownloadManageFragment over the whole content area and passes on, under the book_id
 * key, the book id the activity was started with.
 */
package app.framework.common.ui.download.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class ChapterDownloadManageActivity : BaseActivity() {
    companion object {
        const val NO_BOOK = 0
    }

    object ChapterDownloadManageLauncher {
        /**
         * Callers use this to open the screen. The id goes into the intent extra that onCreate
         * reads back.
         */
        fun start(context: Context, bookId: Int) {
            val intent = Intent(context, ChapterDownloadManageActivity::class.java)
            intent.putExtra("book_id", bookId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = android.R.id.content
        // Falls back to NO_BOOK (0) when no id was passed.
        val bookId = intent.getIntExtra("book_id", NO_BOOK)
        val fragment = ChapterDownloadManageFragment()
        val bundle = Bundle()
        bundle.putInt("book_id", bookId)
        fragment.arguments = bundle
        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores the earlier one.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(contentView, fragment, null)
        }
    }
}
