/*
 * Shows EndFragment as the whole content view and passes it the book id taken from the launching
 * intent.
 */
package app.framework.common.ui.reader.end

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit

import app.framework.common.BaseActivity

class EndActivity : BaseActivity(){

    var bookId : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives -1, not defaultId, and that -1 is what the fragment receives in
        // its arguments.
        bookId = intent.getIntExtra("book_id", -1)

        supportFragmentManager.commit {
            replace(android.R.id.content, EndFragment().apply {
                arguments = bundleOf("book_id" to bookId)
            })
        }
    }
    companion object{
        const val defaultId = 0
    }
}
