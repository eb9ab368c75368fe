/*
 * Opens a book detail screen by working out the book arguments and then hosting BookDetailFragment
 * in the activity's content area. With no data URI, the arguments come from the extras written by
 * Launcher.start. With a URI, bookId and sourcePage are parsed from the link, while recommendId
 * and rankType keep their defaults.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.commit

import app.framework.common.BaseActivity

import java.util.regex.Pattern

@Suppress("unused")
class BookDetailActivity : BaseActivity() {

    var bookId = ""
    var sourcePage = "other"
    var recommendId = 0
    var rankType = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        // Missing extras become "" or 0. This means sourcePage turns into "" here, not "other",
        // when source_page is absent.
        if (uri == null) {
            bookId = intent.getStringExtra("book_id").orEmpty()
            sourcePage = intent.getStringExtra("source_page").orEmpty()
            recommendId = intent.getIntExtra("recommend_id", 0)
            rankType = intent.getStringExtra("rank_type").orEmpty()
        } else {
            // For a link such as .../novel/detail/123?source_page=push, find matches the digits
            // anywhere in the string, giving bookId "123". If nothing matches, bookId stays "".
            val matcher = Pattern.compile("/novel/detail/(\\d+)").matcher(uri.toString())
            if (matcher.find()) {
                bookId = matcher.group(1).orEmpty()
            }
            uri.getQueryParameter("source_page")?.let { sourcePage = it }
        }
        supportFragmentManager.commit {
            replace(
                    android.R.id.content,
                    BookDetailFragment.newInstance(bookId, sourcePage, recommendId, rankType),
                    null
            )
        }
    }

    companion object Launcher {

        /**
         * A null sourcePage is still put as an extra; onCreate reads it back as "" through
         * orEmpty.
         */
        fun start(context: Context, bookId: String, sourcePage: String?) {
            context.startActivity(
                    Intent(context, BookDetailActivity::class.java).apply {
                        putExtra("book_id", bookId)
                        putExtra("source_page", sourcePage)
                        putExtra("recommend_id", 0)
                        putExtra("rank_type", "")
                    }
            )
        }
    }
}
