/*
 * Hosts an ExternalWebFragment for a URL that arrives either as the "url" query parameter of the
 * intent's data URI or as a "url" extra. Navigator builds the implicit-action deep link, and start
 * sends an explicit intent with the extra. onCreate reads whichever form is present, and activity
 * results are passed on to the fragment found by its tag.
 */
package app.framework.common.ui.web

import androidx.fragment.app.commit
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import app.framework.common.BaseActivity

import config.AppConstants

class ExternalWebActivity : BaseActivity() {
    object Navigator {
        fun openUrl(context: Context, url: String) {
            // setPackage below limits resolution of this custom action to the current app.
            val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                data = Uri.Builder()
                    .authority(AppConstants.AUTHORITY)
                    .scheme("opomah")
                    .path("act")
                    .appendQueryParameter("url", url)
                    .build()
                setPackage(context.packageName)
            }
            context.startActivity(intent)
        }
    }

    companion object {
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, ExternalWebActivity::class.java).putExtra("url", url))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentByTag("ExternalWebFragment")?.let {
            if (it is ExternalWebFragment) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The data URI wins: if it exists but lacks a url parameter, run yields "" and the extra
        // is never consulted.
        val url: String = intent.data?.run {
            getQueryParameter("url") ?: ""
        } ?: intent.getStringExtra("url") ?: ""

        // Only titlebar=hide hides the title bar, while any other value or a missing parameter
        // shows it; a missing source_book_id becomes "0".
        val titleBar = Uri.parse(url).getQueryParameter("titlebar")
        val sourceBookId = Uri.parse(url).getQueryParameter("source_book_id") ?: "0"

        // The tag given here is the one onActivityResult uses to find the fragment.
        supportFragmentManager.commit {
            replace(
                android.R.id.content,
                ExternalWebFragment.newInstance(url, titleBar != "hide", source = sourceBookId),
                "ExternalWebFragment"
            )
        }
    }

}
