/*
 * Turns app UI and purchase events into Firebase Analytics events: each PlatformAnalytics override
 * calls the private extension a with an optional Bundle and an event name, and a forwards both to
 * logEvent. Most events carry no parameters; the rest put one position, name, count or dir entry
 * in a bundleOf, and purchase builds a value and currency bundle. No state is kept beyond the
 * FirebaseAnalytics instance.
 */
package messaging

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import group.deny.platform_api.PlatformAnalytics
import java.math.BigDecimal

/**
 * Takes the bundle first and the name second, the reverse of logEvent, so every call site lists
 * parameters before the event name.
 */
private fun FirebaseAnalytics.a(params: Bundle?, name: String) = logEvent(name, params)

class AnalyticsTracker(context: Context) : PlatformAnalytics {

    // Obtained from the application context rather than the given context, so the caller's own
    // context is not handed to FirebaseAnalytics.
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context.applicationContext)

    override fun logLibraryDragSort() = analytics.a(
        null,
        "lib_drag_sort"
    )

    override fun detailTopFansClick() = analytics.a(
        null,
        "detail_topfuns_click"
    )

    override fun detailWriterClick() = analytics.a(
        null,
        "detail_writer_click"
    )

    override fun trackCommentEvent() = analytics.a(
        bundleOf("position" to "detail"),
        "comment_new"
    )

    override fun logLibraryDeleteBook() = analytics.a(
        null,
        "lib_delete_book"
    )

    override fun trackTagBookClick() = analytics.a(
        null,
        "tag_book_click"
    )

    // Position-taking methods such as this copy the caller's string unchanged into the position
    // key.
    override fun bannerClick(position: String) = analytics.a(
        bundleOf("position" to position),
        "banner_click"
    )

    override fun onAvatarUpdated() = analytics.a(
        null,
        "profile_update_avatar"
    )

    override fun settingsClick() = analytics.a(
        null,
        "settings_click"
    )

    // Logs reading_pref_click; the string literal, not the method name, decides what is recorded.
    override fun onLaunch() = analytics.a(
        null,
        "reading_pref_click"
    )

    override fun tagsClick(position: String) = analytics.a(
        bundleOf("position" to position),
        "tags_click"
    )

    override fun logSearch() = analytics.a(
        null,
        "search"
    )

    override fun login() = analytics.a(
        null,
        "login"
    )

    override fun detailAuthorClick() = analytics.a(
        null,
        "detail_author_click"
    )

    override fun loginSkip() = analytics.a(
        null,
        "mine_login_skip"
    )

    override fun trackMenuRead() = analytics.a(
        null,
        "lib_dia_menu_read"
    )

    override fun levelUp() = analytics.a(
        null,
        "level_up"
    )

    override fun viewPay(position: String) = analytics.a(
        bundleOf("position" to position),
        "view_pay"
    )

    override fun logLibraryEdit() = analytics.a(
        null,
        "lib_edit_click"
    )

    override fun genresClick() = analytics.a(
        null,
        "genres_click"
    )

    override fun mineNotificationClick() = analytics.a(
        null,
        "mine_notification_click"
    )

    // Uses the key name instead of position for the channel label.
    override fun channelClick(name: String) = analytics.a(
        bundleOf("name" to name),
        "home_channel_click"
    )

    // An empty position drops the bundle: share("") logs share with no parameters, while
    // share("menu") adds position=menu.
    override fun share(position: String) = analytics.a(
        if (position.isNotEmpty()) bundleOf("position" to position) else null,
        "share"
    )

    // addToWishlist, logAddToWishlist and wishlistAdded all log add_to_wishlist with no
    // parameters, so reports cannot tell the three callers apart.
    override fun addToWishlist() = analytics.a(
        null,
        "add_to_wishlist"
    )

    override fun trackMenuDelete() = analytics.a(
        null,
        "lib_dia_menu_delete"
    )

    override fun guessTagClick() = analytics.a(
        null,
        "home_guess_tag_click"
    )

    override fun channelListTagClick() = analytics.a(
        null,
        "channel_list_tag_click"
    )

    override fun detailReportClick(position: String) = analytics.a(
        bundleOf("position" to position),
        "detail_report_click"
    )

    // Records lib_book_long_click with the Boolean stored under dir by bundleOf.
    override fun setDebugMode(dir: Boolean) = analytics.a(
        bundleOf("dir" to dir),
        "lib_book_long_click"
    )

    override fun channelRankingMore() = analytics.a(
        null,
        "channel_ranking_more"
    )

    override fun helpCenterClick() = analytics.a(
        null,
        "help_center_click"
    )

    override fun logAddToWishlist() = analytics.a(
        null,
        "add_to_wishlist"
    )

    override fun mineRatingClick() = analytics.a(
        null,
        "mine_rating_click"
    )

    override fun recommendBookClick(position: String) = analytics.a(
        bundleOf("position" to position),
        "recommend_book_click"
    )

    override fun reportHistoryClick() = analytics.a(
        null,
        "lib_history_click"
    )

    // bundleOf stores the count as an Int parameter on unlock_bulk.
    override fun unlockBulk(count: Int) = analytics.a(
        bundleOf("count" to count),
        "unlock_bulk"
    )

    override fun homeRankingMore() = analytics.a(
        null,
        "home_ranking_more"
    )

    override fun libUpdateCollectionName() = analytics.a(
        null,
        "lib_update_collection_name"
    )

    // Logs earn_reward_click with a constant position rather than any pause-related event.
    override fun onPause() = analytics.a(
        bundleOf("position" to " menu"),
        "earn_reward_click"
    )

    override fun channelListClick() = analytics.a(
        null,
        "channel_list_click"
    )

    override fun detailCatalogClick() = analytics.a(
        null,
        "detail_catalog_click"
    )

    override fun mineProfileClick() = analytics.a(
        null,
        "mine_profile_click"
    )

    // Produces the same event and bundle as recommendBookClick("detail"), so the two are
    // indistinguishable in reports.
    override fun detailRecommendBookClick() = analytics.a(
        bundleOf("position" to "detail"),
        "recommend_book_click"
    )

    @Suppress("MagicNumber")
    override fun purchase(amountMicros: Long, currency: String) {
        // Divides in Double first, then rounds half up to five decimals through BigDecimal:
        // 4_990_000 micros gives 4.99, and 1_234_567 gives 1.234567, rounded to 1.23457. The
        // figure is in whatever currency is passed, whatever the variable name says.
        val amountUSD = BigDecimal(amountMicros / 1_000_000.0).setScale(5, BigDecimal.ROUND_HALF_UP).toDouble()
        val bundle = Bundle().apply {
            putDouble("value", amountUSD)
            putString("currency", currency)
        }
        // Uses Firebase's predefined PURCHASE event name, so the value and currency keys sit under
        // that standard event.
        analytics.a(bundle, FirebaseAnalytics.Event.PURCHASE)
    }

    // Same event and bundle as tagsClick("detail").
    override fun detailTagsClick() = analytics.a(
        bundleOf("position" to "detail"),
        "tags_click"
    )

    override fun trackMenuMoveOut() = analytics.a(
        null,
        "lib_dia_menu_move_out"
    )

    override fun detailWriterBookClick() = analytics.a(
        null,
        "detail_writer_book_click"
    )

    override fun homeRecommendMore() = analytics.a(
        null,
        "home_recommend_more"
    )

    override fun rankingClick(position: String) = analytics.a(
        bundleOf("position" to position),
        "ranking_click"
    )

    override fun commentLike() = analytics.a(
        bundleOf("position" to "detail"),
        "comment_like"
    )

    override fun sendGiftClick(position: String) = analytics.a(
        bundleOf("position" to position),
        "send_gift_click"
    )

    override fun channelRecommendMore() = analytics.a(
        null,
        "channel_recommend_more"
    )

    override fun trackMenuCatalog() = analytics.a(
        null,
        "lib_dia_menu_catalog"
    )

    override fun detailRead() = analytics.a(
        null,
        "detail_read"
    )

    // Logs the search event with position featured, while logSearch logs search with no
    // parameters.
    override fun onClickAll() = analytics.a(
        bundleOf("position" to "featured"),
        "search"
    )

    override fun detailCommentMore() = analytics.a(
        null,
        "detail_comment_more"
    )

    override fun homeGuessClick() = analytics.a(
        null,
        "home_guess_click"
    )

    override fun wishlistAdded() = analytics.a(
        null,
        "add_to_wishlist"
    )

    override fun featuredNotificationClick() = analytics.a(
        bundleOf("position" to "featured"),
        "featured_notification_click"
    )

    override fun logGenresBookClick() = analytics.a(
        null,
        "genres_book_click"
    )

    override fun trackMenuDetail() = analytics.a(
        null,
        "lib_dia_menu_detail"
    )

    // Like share, an empty position sends rate without a bundle.
    override fun rate(position: String) = analytics.a(
        if (position.isNotEmpty()) bundleOf("position" to position) else null,
        "rate"
    )
}
