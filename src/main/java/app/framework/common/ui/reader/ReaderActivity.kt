package app.framework.common.ui.reader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit

import app.framework.common.BaseActivity
import app.framework.common.ui.reader_group.WelvaNoFragment

class ReaderActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        // A deep link /novel/read/{book}(/{chapter}) carries the ids in its path.
        val segments = intent.data?.pathSegments
        val bookId = intent.getIntExtra(BOOK_ID, segments?.getOrNull(2)?.toIntOrNull() ?: 0)
        val chapterId = intent.getIntExtra(CHAPTER_ID, segments?.getOrNull(3)?.toIntOrNull() ?: 0)
        supportFragmentManager.commit {
            replace(android.R.id.content, WelvaNoFragment().apply {
                arguments = bundleOf(
                    BOOK_ID to bookId,
                    CHAPTER_ID to chapterId,
                    SOURCE to intent.getStringExtra(SOURCE).orEmpty(),
                    POSITION to intent.getStringExtra(POSITION).orEmpty(),
                    AUTO_ADD_LIBRARY to (intent.data?.getBooleanQueryParameter(AUTO_ADD_LIBRARY, false) ?: false)
                )
            })
        }
    }

    object Navigator {
        // Callers name the source string differently; each alias defaults to the one before it.
        fun start(
            context: Context, bookId: Int, chapterId: Int = 0, source: String = "",
            from: String = source, referrer: String = from, fromWhere: String = referrer,
            trackSource: String = fromWhere
        ) = context.startActivity(createIntent(bookId, chapterId, context, trackSource))

        fun startAuto(context: Context, bookId: Int, source: String = "") = start(context, bookId, source = source)

        fun createIntent(bookId: Int, chapterId: Int, context: Context, sourcePage: String = "", rankType: String = "") =
            ReaderActivity.createIntent(bookId, chapterId, context, sourcePage, rankType)
    }

    object ReaderLauncher {
        fun start(context: Context, bookId: Int, source: String = "", sourceTab: String = source) =
            Navigator.start(context, bookId, source = sourceTab)
    }

    companion object {
        const val BOOK_ID = "book_id"
        const val CHAPTER_ID = "chapter_id"
        const val SOURCE = "source"
        const val POSITION = "position"
        const val AUTO_ADD_LIBRARY = "auto_add_library"
        const val REQUEST_CODE = 777

        fun createIntent(bookId: Int, chapterId: Int, context: Context, source: String = "", position: String = "") =
            Intent(context, ReaderActivity::class.java).putExtra(BOOK_ID, bookId).putExtra(CHAPTER_ID, chapterId)
                .putExtra(SOURCE, source).putExtra(POSITION, position)

        fun createIntent(context: Context, bookId: Int, source: String) = createIntent(bookId, 0, context, source)

        fun start(
            context: Context, bookId: Int, chapterId: Int = 0, source: String = "",
            eventLocation: String = source, popupWindow: String = eventLocation, position: String = ""
        ) = context.startActivity(createIntent(bookId, chapterId, context, popupWindow, position))

        fun launch(context: Context, bookId: Int, source: String = "") = start(context, bookId, source = source)

        fun startForResult(context: Context, bookId: Int, refPage: String = "") =
            (context as Activity).startActivityForResult(createIntent(bookId, 0, context, refPage), REQUEST_CODE)
    }
}
