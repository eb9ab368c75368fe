/*
 * Routes callbacks from lists, a banner, a toolbar, an Rx mapping and an input method to
 * screen-specific actions, with one class standing in for six listener interfaces. Each callback
 * casts target, and sometimes its argument, to the one type it serves, so wiring a handler to the
 * wrong callback throws ClassCastException. Banner clicks go through DeepLinkHelper and then
 * either log analytics or fall back to login. List and menu clicks start activities or pop the
 * back stack. The Rx function turns a load error into an Error resource.
 */
package app.ui.listener

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.Conversions
import androidx.activity.HashesAndErrorTexts
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.framework.common.ui.feedback.detail.FeedBackDetailActivity
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.ranking.RankingViewModel
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogActivity
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.model.CostDetail
import app.routing.DeepLinkHelper
import app.ui.binding.LoginEmailBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.domain.model.ActOperation
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents
import group.deny.app.util.KeyboardUtils
import io.reactivex.functions.Function as ScheduledWorker
import resource.Resource
import resource.ResourceState
import elritix.io.component.widget.BannerView

/**
 * Shared implementation of several callback interfaces (e.g. BaseQuickAdapter.OnItemClickListener).
 * Each callback casts the target to the type it expects; only the menu callback switches on the kind.
 */
class ViewActionHandler(val target: Any, val kind: Int) :
    BaseQuickAdapter.OnItemClickListener,
    BannerView.OnItemClickListener2,
    Toolbar.OnMenuItemClickListener,
    ScheduledWorker<Any, Any>,
    BaseQuickAdapter.OnItemChildClickListener,
    InputConnectionCompat.OnCommitContentListener {

    /**
     * When DeepLinkHelper returns true, the click is logged to both analytics backends. When it
     * returns false, which it does for refused links such as login-only routes with no user,
     * LoginActivity opens tagged "library". The two ifs are exclusive, so exactly one of these
     * paths runs.
     */
    override fun onItemClick(item: Any) {
        val source = target as LibraryFragment
        val isSuccess = DeepLinkHelper.openUrl(source.requireContext(), (item as ActOperation).url, "library")
        if (isSuccess) {
            val eventId = item.id.toString()
            MarketingEventLogger.mFbLogger.logEvent(
                "event_banner_click",
                bundleOf("position" to "18", "event_id" to eventId)
            )
            SensorsAnalyticsEvents.trackBannerClick(
                item.id.toString(),
                (item as ActOperation).popPosition.toString(),
                (item as ActOperation).eventId,
                item.groupId.toString()
            )
        }
        if (!isSuccess) {
            val context = source.requireContext()
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("source_page", "library")
            source.startActivity(intent)
        }
    }

    /**
     * The input must be a Throwable. page steps back once but never below 1: 3 becomes 2, and 1
     * stays 1. The returned Resource carries the resolved error code and description, with null
     * data.
     */
    override fun apply(it: Any): Any {
        val source = target as RankingViewModel
        val exception = it as Throwable
        val page = source.page
        if (page > 1) {
            source.page = page - 1
        }
        return Resource(ResourceState.Error(Conversions.resolveError(exception).code, HashesAndErrorTexts.errorDesc(exception, "desc")), null)
    }

    /**
     * On API 25 and above with flag bit 1 set, permission on the content is requested first, and a
     * failure returns false. The caller's extras are copied, not changed, before the platform
     * InputContentInfo is added under the androidx key. The result is true only when
     * performReceiveContent returns null, meaning the view consumed all the content.
     */
    override fun onCommitContent(receiveContentCompat: InputContentInfoCompat, flags: Int, bundle: Bundle?): Boolean {
        val source = target as View
        var finalBundle = bundle
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                receiveContentCompat.requestPermission()
            } catch (e: Exception) {
                return false
            }
            val contentInfo = receiveContentCompat.unwrap() as android.view.inputmethod.InputContentInfo
            finalBundle = if (finalBundle == null) {
                android.os.Bundle()
            } else {
                android.os.Bundle(finalBundle)
            }
            finalBundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
        }
        val input = receiveContentCompat
        val clipData = android.content.ClipData(input.description, android.content.ClipData.Item(input.contentUri))
        val builder = if (Build.VERSION.SDK_INT >= 31) {
            ContentInfoCompat.Builder(clipData, 2)
        } else {
            ContentInfoCompat.Builder(clipData, 2)
        }
        builder.setLinkUri(input.linkUri)
        builder.setExtras(finalBundle)
        return ViewCompat.performReceiveContent(source, builder.build()) == null
    }

    /**
     * position indexes mAdapter.data directly, so it must be in range. Only batch entries open
     * their log, keyed by book id and batch id; other entries ignore the click.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val source = target as ChapterSubscribeFragment
        val subscribePackItem = source.mAdapter.data[position] as CostDetail
        if (subscribePackItem.batch) {
            val context = source.requireContext()
            val intent = Intent(context, BatchSubscribeLogActivity::class.java)
            intent.putExtra("book_id", subscribePackItem.bookId)
            intent.putExtra("batch_id", subscribePackItem.id)
            context.startActivity(intent)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val source = target as UserFeedBackFragment
        // The item id is narrowed from Long to Int, so ids beyond Int range wrap.
        val feedId = source.adapter.getItemId(position).toInt()
        val context = source.requireContext()
        val intent = Intent(context, FeedBackDetailActivity::class.java)
        intent.putExtra("feed_id", feedId)
        context.startActivity(intent)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Kind 3 means a LoginEmailFragment target. Every other kind is treated as a
        // WelvaNoFragment.
        when (kind) {
            // Tracking runs for every item, and true is returned either way, so no menu click
            // falls through.
            3 -> {
                val source = target as LoginEmailFragment
                // Skip hides the email keyboard, pops the top back-stack entry, and then runs
                // onVerifyBack if it is set. binding must be non-null, so the fragment's view must
                // exist.
                if (item.itemId == R.id.login_skip) {
                    val binding = source.binding!!
                    val loginEmailBinding = binding as LoginEmailBinding
                    val editEmail = loginEmailBinding.editEmail
                    KeyboardUtils.setKeyboardVisible(editEmail, false)
                    val activity = source.requireActivity()
                    val supportFragmentManager = activity.supportFragmentManager
                    supportFragmentManager.popBackStack()
                    val onVerifyBack = source.onVerifyBack
                    onVerifyBack?.invoke()
                }
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                return true
            }
            else -> {
                val source = target as WelvaNoFragment
                // The click counts as consumed whatever the fragment's handler does.
                WelvaNoFragment.handleToolbarMenuClick(source, item)
                return true
            }
        }
    }
}
