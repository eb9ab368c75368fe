/*
 * Hosts ChapterDownloadFragment in the activity's root content view. start() puts the book id, a
 * beginning chapter id of 0 and the book name into the intent. onCreate reads them back, sets
 * result code 1 with that chapter id, and then adds the fragment.
 */
package app.framework.common.ui.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.framework.common.BaseActivity

class ChapterDownloadActivity : BaseActivity() {
    companion object {
        fun start(context: Context, bookId: Int, bookName: String?) {
            // Passed boxed, so the extra is stored as a Serializable
            val beginChapterId: Int? = 0
            val intent =
                Intent(
                    context,
                    ChapterDownloadActivity::class.java
                ).apply {
                    putExtra("book_id", bookId)
                    putExtra("begin_chapter_id", beginChapterId)
                    // A null name is stored as an empty string, so the extra is never null.
                    putExtra("book_name", bookName.orEmpty())
                }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is set before any user action, so the caller gets result code 1 with the
        // beginning chapter id however the screen is closed.
        setResult(
            1, Intent().putExtra(
                "chapter_id", intent.getIntExtra("begin_chapter_id", 0)
            )
        )
        var fragment = ChapterDownloadFragment.create(
            intent.getIntExtra("book_id", 0),
            intent.getIntExtra("begin_chapter_id", 0),
            intent.getStringExtra("book_name").orEmpty()
        )
        supportFragmentManager.beginTransaction().apply {
            // No layout is inflated; the fragment fills android.R.id.content directly.
            replace(android.R.id.content, fragment, null)
        }.commit()
    }
}
