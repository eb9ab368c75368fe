package app.framework.common.ui.payment.log

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/** Top-up history: hosts [PaymentLogFragment], which lists the user's charges (v1/user.charge). */
class PaymentLogActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start. After recreation the fragment manager restores the fragment
        // itself, and replacing again would start a new copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(android.R.id.content, PaymentLogFragment()) }
        }
    }
}
