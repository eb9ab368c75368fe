/*
 * Hosts a NotificationFragment whose type comes from the "type" intent extra, with 2 as the
 * default. A deep-link path is mapped to a type and launches a further NotificationActivity. Back
 * press hands the fragment's type back as a 2020 result when that fragment has loaded a type other
 * than 2.
 */
package app.framework.common.ui.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity
import com.belvenix.app.ui.message.NotificationFragment
import com.opomah.app.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class NotificationActivity : BaseActivity() {

    /**
     * A null intent or a missing extra both give 2.
     */
    private val typeLazy by lazy {
        intent?.getIntExtra("type", 2)
            ?: 2
    }


    /**
     * super is not called. If no fragment carries the tag, back press does nothing.
     */
    override fun onBackPressed() {
        val nowBgFragment =
            supportFragmentManager.findFragmentByTag("NotificationFragment")
        if (nowBgFragment is NotificationFragment) {
            if (nowBgFragment.hasLoaded && nowBgFragment.type != 2) {
                nowBgFragment.requireActivity()
                    .setResult(2020, Intent().apply {
                        putExtra("type", nowBgFragment.type)
                    })
            }
            nowBgFragment.requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        val data = intent.data
        if (data != null) {
            // For example, path "/notification/follow" gives group "follow", which maps to type 4.
            // Any unmatched word maps to 2.
            val pattern = "/notification/([^/]+)"
            val r = pattern.toRegex().toPattern()
            val matcher = r.matcher(data.path ?: "")
            if (matcher.find()) {
                val flag = matcher.group(1)
                val type = when (flag) {
                    "system" -> 1
                    "follow" -> 4
                    "writer" -> 5
                    "comment" -> 3
                    else -> 2
                }
                // This activity still goes on to add its own fragment, built from its own intent's
                // type extra.
                Launcher.start(this, type)
            }
        }
        // After recreation the fragment manager restores the tagged fragment, so adding it again
        // would create a duplicate.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
                .add(
                        android.R.id.content,
                        NotificationFragment().apply {
                            arguments =
                                    bundleOf("type" to typeLazy)
                        },
                        "NotificationFragment"
                )
                .commit()
    }

    object Launcher {
        fun start(context: Context, type: Int) {
            val intent = Intent(context, NotificationActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
