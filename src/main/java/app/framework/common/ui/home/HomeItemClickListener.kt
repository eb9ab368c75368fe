/*
 * Routes home-screen item clicks by an integer action code to deep links, the reader, tag book
 * lists or the login screen, and logs the clicks to analytics. Each branch checks the runtime type
 * of data before using it, so data of another type skips that branch's type-specific work. In
 * actions 0, 5, 6 and 7 the deep link is tried first, and if DeepLinkHelper.openUrl returns false,
 * LoginActivity is started with source_page set to home. Action codes without a branch do nothing.
 */
package app.framework.common.ui.home

import android.content.Intent
import androidx.core.os.bundleOf
import app.framework.common.ui.bookdetail.WeakListenerRegistry
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader.ReaderActivity
import com.elritix.domain.model.ActOperation
import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents
import app.model.Banner
import app.model.Book
import app.model.BookDetailViewPagerInfo
import app.model.ExclusiveBookItem
import app.model.LoginUriItem
import app.model.StoreRecommend
import app.routing.DeepLinkHelper
import app.util.logMoreClick
import app.util.logRecommendClick

class HomeItemClickListener(val fragment: HomeFragment) : EpoxyOnItemClickListener {
    override fun onClick(action: Int, data: Any?, recommendId: String?, sensorData: ItemSensorData?) {
        val frag = fragment
        when (action) {
            0 -> {
                // Action 0 takes a URL string, and the more-click is logged whether or not the
                // link opened.
                if (data is String) {
                    val opened = DeepLinkHelper().openUrl(frag.requireContext(), data, "home")
                    data.logMoreClick("home")
                    if (!opened) {
                        frag.startActivity(Intent(frag.requireContext(), LoginActivity::class.java).putExtra("source_page", "home"))
                    }
                }
            }
            1 -> {
                if (data is Pair<*, *>) {
                    // The book id arrives as a String and is cast without a check. Later it is
                    // parsed with toInt, so a non-numeric id throws NumberFormatException.
                    val packedId = data.first as String
                    // recommendUuid stays "0" and the book list stays empty when second is neither
                    // a String nor a StoreRecommend.
                    var recommendUuid = "0"
                    val bookIds = ArrayList<Book>()
                    val second = data.second
                    if (second is String) {
                        recommendUuid = second
                    } else if (second is StoreRecommend) {
                        recommendUuid = second.id.toString()
                        bookIds.addAll(second.books as List<Book>)
                        val bookCount = bookIds.size
                    }
                    val itemList = bookIds.map { book: Book ->
                        val cover = book.cover?.vert ?: ""
                        ExclusiveBookItem(cover, book.id)
                    }
                    // The pager info is registered under recommendUuid before the reader is
                    // started.
                    WeakListenerRegistry.register(recommendUuid, BookDetailViewPagerInfo(packedId, itemList))
                    ReaderActivity.Navigator.start(frag.requireContext(), packedId.toInt(), source = "home")
                    // Without sensor data, the click is tracked with both indices set to 0 and a
                    // null group key.
                    val groupIdx = if (sensorData != null) sensorData.indexInGroup else 0
                    val pageIdx = if (sensorData != null) sensorData.indexInPage else 0
                    val groupKey = if (sensorData != null) sensorData.recommendId else null
                    SensorsAnalyticsEvents.trackItemClickWithDefaults(groupIdx, pageIdx, groupKey, "home", packedId)
                }
                // The recommendation click is logged even when data is not a Pair.
                if (recommendId != null) {
                    logRecommendClick(recommendId, "home")
                }
            }
            5 -> {
                if (data is ActOperation) {
                    val opened = DeepLinkHelper().openUrl(frag.requireContext(), data.url, "home")
                    // The event_banner_click event with position 21 is logged only when the link
                    // opened, but the two home_text banner events below are logged either way.
                    if (opened) {
                        val eventId = data.id.toString()
                        MarketingEventLogger.mFbLogger.logEvent("event_banner_click", bundleOf("position" to "21", "event_id" to eventId))
                    }
                    if (!opened) {
                        frag.startActivity(Intent(frag.requireContext(), LoginActivity::class.java).putExtra("source_page", "home"))
                    }
                    MarketingEventLogger.mFbLogger.logEvent("banner_click", bundleOf("position" to "home_text"))
                    MarketingEventLogger.mAnalytics.bannerClick("home_text")
                }
            }
            6 -> {
                // Action 6 accepts either a LoginUriItem or a Banner. A LoginUriItem is tracked
                // with empty strings for the two extra tracking parameters, and it logs no
                // Facebook or marketing banner events.
                if (data is LoginUriItem) {
                    val opened = DeepLinkHelper().openUrl(frag.requireContext(), data.uri, "home")
                    SensorsAnalyticsEvents.trackBannerClick(data.id, data.title, "", "")
                    if (!opened) {
                        frag.startActivity(Intent(frag.requireContext(), LoginActivity::class.java).putExtra("source_page", "home"))
                    }
                }
                if (data is Banner) {
                    val opened = DeepLinkHelper().openUrl(frag.requireContext(), data.uri, "home")
                    MarketingEventLogger.mFbLogger.logEvent("banner_click", bundleOf("position" to "home_recommend"))
                    MarketingEventLogger.mAnalytics.bannerClick("home_recommend")
                    SensorsAnalyticsEvents.trackBannerClick(data.id, data.title, data.trackParam1, data.trackParam2)
                    if (!opened) {
                        frag.startActivity(Intent(frag.requireContext(), LoginActivity::class.java).putExtra("source_page", "home"))
                    }
                }
            }
            7 -> {
                // Action 7 repeats the Banner handling of action 6 but ignores LoginUriItem.
                if (data is Banner) {
                    val opened = DeepLinkHelper().openUrl(frag.requireContext(), data.uri, "home")
                    MarketingEventLogger.mFbLogger.logEvent("banner_click", bundleOf("position" to "home_recommend"))
                    MarketingEventLogger.mAnalytics.bannerClick("home_recommend")
                    SensorsAnalyticsEvents.trackBannerClick(data.id, data.title, data.trackParam1, data.trackParam2)
                    if (!opened) {
                        frag.startActivity(Intent(frag.requireContext(), LoginActivity::class.java).putExtra("source_page", "home"))
                    }
                }
            }
            8 -> {
                // The tag click events are logged for any non-null data. Navigation needs a Pair
                // whose two parts are cast to String without a check.
                data?.let {
                    if (it is Pair<*, *>) {
                        TagBookListActivity.NavigationHelper.startTagBookList(frag.requireContext(), it.first as String, it.second as String)
                    }
                    MarketingEventLogger.mFbLogger.logEvent("home_guess_tag_click")
                    MarketingEventLogger.mAnalytics.guessTagClick()
                }
            }
            9 -> {
                // Action 9 logs the tags click even when data is not a String, and a link that
                // fails to open has no login fallback.
                if (data is String) {
                    DeepLinkHelper().openUrl(frag.requireContext(), data, "home")
                }
                MarketingEventLogger.mFbLogger.logEvent("tags_click", bundleOf("position" to "home"))
                MarketingEventLogger.mAnalytics.tagsClick("home")
            }
            10 -> {
                // The first value is the link and the second is the channel name. Each is used
                // only if it is a String, independently of the other.
                if (data is Pair<*, *>) {
                    val firstVal = data.first
                    if (firstVal is String) {
                        DeepLinkHelper().openUrl(frag.requireContext(), firstVal, "home")
                    }
                    val secondVal = data.second
                    if (secondVal is String) {
                        val name = secondVal
                        MarketingEventLogger.mFbLogger.logEvent("home_channel_click", bundleOf("name" to name))
                        MarketingEventLogger.mAnalytics.channelClick(name)
                    }
                }
            }
        }
    }
}
