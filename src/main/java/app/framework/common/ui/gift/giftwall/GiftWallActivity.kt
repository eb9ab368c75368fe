/*
 * Shows GiftWallFragment as the whole screen's content and passes the launching intent's "book_id"
 * extra on to it as a fragment argument.
 */
package app.framework.common.ui.gift.giftwall

import android.os.Bundle
import app.framework.common.BaseActivity

class GiftWallActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, so the fragment always gets a non-null book_id.
        val bookId = intent.getStringExtra("book_id") ?:""
        supportFragmentManager.beginTransaction().apply {
            replace(android.R.id.content,GiftWallFragment().apply {
                arguments=Bundle().apply {
                    putString("book_id", bookId)
                }
            })
        }.commit()
    }
}
