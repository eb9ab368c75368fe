/*
 * Shows the help-center screen: a toolbar, two buttons that both open UserFeedBackActivity behind
 * requireLogin, and an ExternalWebFragment that loads the help-center page under
 * UrlConstants.baseUrl. It reports itself to Sensors auto-tracking with the fixed screen URL and
 * title "help_center", and passes each selected menu item to the tracker.
 */
package app.framework.common.ui.help

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.framework.common.BaseActivity
import app.framework.common.ui.feedback.user.UserFeedBackActivity
import app.framework.common.ui.web.ExternalWebFragment
import com.opomah.app.R
import constants.UrlConstants
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import org.json.JSONObject
import app.ui.binding.FeedbackActivityBinding

class FeedBackActivity : BaseActivity(), ScreenAutoTracker {
    override fun getScreenUrl(): String {
        return "help_center"
    }

    override fun getTrackProperties(): JSONObject? {
        // The backslash escape keeps the key as the literal "$title" instead of starting a Kotlin
        // string template.
        return JSONObject().put("\$title", "help_center")
    }

    /**
     * Assigned in onCreate before any listener can read it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: FeedbackActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = FeedbackActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.toolbar.setTitle(getString(R.string.title_feed_back))
        mBinding.toolbar.setNavigationOnClickListener { finish() }
        mBinding.feedbackActionMine.setOnClickListener { requireLogin(this) { startActivity(Intent(this, UserFeedBackActivity::class.java)) } }
        // Goes through the companion's handleClick, which starts the same activity as the button
        // above, also inside requireLogin.
        mBinding.feedbackAction.setOnClickListener { handleClick(this, it) }
        // The path is appended straight after baseUrl with no separator added, so baseUrl must end
        // with a slash.
        val frag = ExternalWebFragment.newInstance("${UrlConstants.baseUrl}h5/common/helpCenter.html", false, true)
        // After recreation, replace swaps out any restored fragment in the container rather than
        // stacking a second one.
        supportFragmentManager.beginTransaction().replace(R.id.container, frag, null).commit()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // The tracking call runs after the superclass handles the item and leaves its result
        // unchanged, including for home.
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }

    companion object {
        const val FLAG_NONE = 0

        fun handleClick(activity: FeedBackActivity, v: View?) {
            BaseActivity.requireLogin(activity) { activity.startActivity(Intent(activity, UserFeedBackActivity::class.java)) }
        }
    }
}
