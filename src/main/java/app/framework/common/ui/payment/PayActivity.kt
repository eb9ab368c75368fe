/*
 * Hosts PaymentFragment as the whole content view, launched through getIntent or Navigator, or by
 * a link. The fragment is added only on first creation, because after recreation the fragment
 * manager restores it itself.
 */
package app.framework.common.ui.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.framework.common.BaseActivity

class PayActivity : BaseActivity() {

    companion object {
        fun getIntent(context: Context, fromReader: Boolean, bookId: String?, sourcePage: String): Intent =
            Intent(context, PayActivity::class.java)
                .putExtra("from_reader", fromReader)
                .putExtra("book_id", bookId)
                .putExtra("source_page", sourcePage)
    }

    /**
     * Navigator is itself an Intent that carries only the source page, so from_reader reads as
     * false and book_id as null when the fragment is built.
     */
    class Navigator(context: Context, origin: String) : Intent(context, PayActivity::class.java) {
        init {
            putExtra("source_page", origin)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // A deep link (/pay, /member/payment) names its source page in the query.
            val sourcePage = intent.data?.getQueryParameter("source_page")
                ?: intent.getStringExtra("source_page") ?: "other"
            supportFragmentManager.beginTransaction()
                .replace(
                    android.R.id.content,
                    PaymentFragment.newInstance(
                        intent.getBooleanExtra("from_reader", false),
                        intent.getStringExtra("book_id"),
                        sourcePage
                    )
                )
                .commit()
        }
    }
}
