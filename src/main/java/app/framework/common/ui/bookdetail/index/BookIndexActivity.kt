/*
 * Opens the book index screen: start() puts the book id in the intent, and onCreate copies it into
 * a BookIndexFragment's arguments and shows that fragment as the whole content view.
 */
package app.framework.common.ui.bookdetail.index

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class BookIndexActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.commit {
            // A missing extra becomes an empty string, so the fragment always gets a book_id
            // argument.
            val bookId = intent.getStringExtra("book_id") ?: ""
            val fragment = BookIndexFragment().apply {
                arguments = Bundle().apply {
                    putString("book_id", bookId)
                }
            }
            replace(android.R.id.content, fragment)
        }
    }

    companion object {
        const val DEFAULT_PAGE = 0

        fun start(context: Context, bookId: String) {
            context.startActivity(Intent(context, BookIndexActivity::class.java).putExtra("book_id", bookId))
        }
    }
}
