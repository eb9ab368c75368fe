package app.framework.common

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.framework.common.ui.feedback.preview.PreviewActivity
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.payment.log.PaymentLogViewModel
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeViewModel
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.opomah.app.R
import com.elritix.domain.model.ActOperation
import app.model.FeedbackItem
import app.routing.DeepLinkHelper
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents
import org.json.JSONObject
import elritix.io.component.widget.BannerView
import elritix.io.component.widget.FlowLayout
import events.EventHelper
import io.reactivex.functions.Consumer

/**
 * Shared UI callback receiver; [kind] selects the handler for the callbacks used by several owners.
 */
class UiCallbackHandler(
    val target: Any,
    val kind: Int
) : BaseQuickAdapter.RequestLoadMoreListener, FlowLayout.OnTagClickListener, DeepLinkListener,
    BaseQuickAdapter.OnItemChildClickListener, BannerView.OnItemClickListener2, Consumer<Any?> {

    /**
     * The current adapter item count is passed as the offset for the next page; kind 3 serves the
     * payment log, any other kind assumes a chapter subscribe fragment.
     */
    override fun onLoadMoreRequested() {
        when(kind){
            3 ->{
                val paymentLogFragment = target as PaymentLogFragment
                val size = (paymentLogFragment.mAdapter.data as Collection<*>).size
                (paymentLogFragment.viewModelLazy.value as PaymentLogViewModel).loadMore(size)
            }
            else ->{
                val chapterSubscribeFragment = target as ChapterSubscribeFragment
                val size = (chapterSubscribeFragment.mAdapter.data as Collection<*>).size
                chapterSubscribeFragment.mViewModel.requestChapterSubscribeData(size)
            }
        }
    }

    /**
     * i indexes mHotKeywords directly, so the tag order in the layout must match that list.
     */
    override fun onTagClick(viewGroup: FlowLayout, view: View, i: Int) {
        val hintFragment = target as SearchHintFragment
        val key = hintFragment.hotWords[i]
        // The chosen keyword is posted as a history event before the click is tracked.
        EventHelper.getOrCreateHelper().post(SearchActivity.HistoryEvent.EVENT.setKeyword(key))
        val optJson = JSONObject()
        optJson.put("keyword", key)
        optJson.put("index", i)
        // Tracking is skipped without error when sensorsApi is null.
        SensorsAnalyticsEvents.sensorsApi?.track("trending_keyword_click", optJson)
    }

    /**
     * A null deep link ends the callback with nothing handled.
     */
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        val context = target as Application
        val st = "af_ddl"
        val deepLink = deepLinkResult.deepLink
        if(deepLink != null) {
            val deepLinkStr = (deepLink.getStringValue(st) as String?) ?: ""
            var isDeferredFlag = deepLink.isDeferred
            // A missing deferred flag counts as not deferred.
            if(isDeferredFlag == null) {
                isDeferredFlag = false
            }
            var campaign = deepLink.deepLinkValue
            if(campaign.isNullOrEmpty()) {
                campaign = ""
            }
            var mediaSource = deepLink.mediaSource
            if(mediaSource.isNullOrEmpty()) {
                mediaSource = ""
            }
            var campaign2 = deepLink.mediaSource
            // A non-empty deep link value wins; the af_ddl parameter is used only when that value
            // is empty and the link is deferred.
            if((campaign.length > 0)) {
                app.framework.common.SdkManager.handleOneLink(campaign, mediaSource, isDeferredFlag, context)
            }
            else if (((deepLinkStr as CharSequence).length > 0) && isDeferredFlag) {
                // The af_ddl value arrives URL-encoded and is decoded as UTF-8 before handling.
                campaign2 = java.net.URLDecoder.decode(deepLinkStr, "UTF-8")
                app.framework.common.SdkManager.handleOneLink(campaign2, mediaSource, true, context)
            }
        }
    }

    /**
     * Analytics events fire only when the helper handles the banner url; otherwise the user is
     * sent to login with source page "mine".
     */
    override fun onItemClick(`object`: Any) {
        val mineFragment = target as MineFragment
        val requireContext = mineFragment.requireContext()
        val actOperation = `object` as ActOperation
        var z : Boolean
        val handleDeepLink = DeepLinkHelper().handle(requireContext, actOperation.url, "mine")
        if(handleDeepLink) {
            val str2 = actOperation.id.toString()
            MarketingEventLogger.mFbLogger.logEvent("event_banner_click", bundleOf(Pair("position", "19"), Pair("event_id", str2)))
            MarketingEventLogger.mFbLogger.logEvent("banner_click", bundleOf(Pair("position", "mine")))
            MarketingEventLogger.mAnalytics.bannerClick("mine")
            SensorsAnalyticsEvents.trackBannerClick(actOperation.id.toString(), actOperation.popPosition.toString(),
                actOperation.eventId, actOperation.groupId.toString())
            z = true
        } else {
            z = false
        }
        if(!z) {
            val requireContext2 = mineFragment.requireContext()
            val intent = Intent(requireContext2, LoginActivity::class.java)
            intent.putExtra("source_page", "mine")
            mineFragment.startActivity(intent)
        }
    }

    /**
     * Kinds 0 to 2 require target to be a function taking the emitted value; any other kind treats
     * target as a ProfileFragment, closes it and opens login.
     */
    override fun accept(unit: Any?) {
        when(this.kind){
            0, 1, 2 ->(target as Function1<Any?, Any?>).invoke(unit)
            else ->{
                val profileFragment = target as ProfileFragment
                profileFragment.activity?.onBackPressed()
                LoginActivity.LoginActivityLauncher.start(profileFragment.requireContext())
            }
        }
    }

    override fun onItemChildClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View?,
        i: Int
    ) {
        val userFeedbackFragment = target as UserFeedBackFragment
        // The row's image urls are fetched before the view id check, so i must be a valid adapter
        // position even for views without a case here.
        val list = (userFeedbackFragment.adapter.data[i] as FeedbackItem).imageUrls
        when(view?.id) {
            // Each thumbnail passes its own zero-based start index: one is 0, two is 1, three is
            // 2, four is 3.
            R.id.user_feed_img_four -> {
                PreviewActivity.Launcher.start(userFeedbackFragment.requireContext(), list.toTypedArray(), 3)
            }
            R.id.user_feed_img_one -> {
                PreviewActivity.Launcher.start(userFeedbackFragment.requireContext(), list.toTypedArray(), 0)
            }
            R.id.user_feed_img_two -> {
                PreviewActivity.Launcher.start(userFeedbackFragment.requireContext(), list.toTypedArray(), 1)
            }
            R.id.user_feed_img_three -> {
                PreviewActivity.Launcher.start(userFeedbackFragment.requireContext(), list.toTypedArray(), 2)
            }
        }
    }
}
