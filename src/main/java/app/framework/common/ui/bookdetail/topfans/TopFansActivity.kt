/*
 * Hosts TopFansFragment as the whole content and passes it the "book_id" extra, which is empty
 * when the extra is missing.
 */
package app.framework.common.ui.bookdetail.topfans

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class TopFansActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment itself, and replacing it again
        // would discard the restored one and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, TopFansFragment().apply {
                    arguments = bundleOf("book_id" to (intent.getStringExtra("book_id") ?: ""))
                })
            }
        }
    }
}
