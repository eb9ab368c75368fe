/*
 * Shows RewardsFragment as the activity's whole content and builds an intent that opens the
 * lottery screen through the app's navigation URI.
 */
package app.framework.common.ui.rewards

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.framework.common.BaseActivity
import com.opomah.app.R

class RewardsActivity : BaseActivity() {
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every onCreate, so after recreation the restored fragment is replaced by a
        // fresh one.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, RewardsFragment())
            .commit()
    }

    object LotteryNavigator {
        @JvmStatic
        fun createLotteryIntent(context: Context): Intent {
            val uri = Uri.Builder()
                .scheme(context.getString(R.string.navigation_uri_scheme))
                .authority(context.getString(R.string.navigation_uri_host))
                .path("lottery")
                .build()
            // setPackage limits resolution to this app's own components.
            return Intent("elritix.intent.action.NAVIGATION", uri)
                .setPackage(context.packageName)
                .addCategory(Intent.CATEGORY_DEFAULT)
        }
    }
}
