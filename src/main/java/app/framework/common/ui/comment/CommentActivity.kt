/*
 * Hosts CommentFragment in the content view and passes it the book_id extra, or an empty string
 * when the extra is missing.
 */
package app.framework.common.ui.comment

import androidx.fragment.app.commit
import android.os.Bundle
import app.framework.common.BaseActivity

class CommentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the existing fragment; adding again would
        // stack a second copy.
        if (savedInstanceState != null) return

        supportFragmentManager.commit {
            add(
                android.R.id.content,
                CommentFragment.newInstance(
                    intent.getStringExtra("book_id") ?: ""
                )
            )
        }
    }
    companion object {
        const val DEFAULT_INT = 0
    }
}
