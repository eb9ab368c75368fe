/*
 * Declares the analytics events the app can report, with one method per user action or app event.
 * Callers depend only on this interface, and the implementation decides where the events are
 * recorded. Most methods take no arguments. The rest pass a position or name string, a count, a
 * purchase amount with its currency, or a Boolean flag.
 */
package group.deny.platform_api

/**
 * 通用统计接口
 */
interface PlatformAnalytics {

    fun logLibraryDragSort()

    fun detailTopFansClick()

    fun detailWriterClick()

    fun trackCommentEvent()

    fun logLibraryDeleteBook()

    fun trackTagBookClick()

    fun bannerClick(position: String)

    fun onAvatarUpdated()

    fun settingsClick()

    fun onLaunch()

    fun tagsClick(position: String)

    fun logSearch()

    fun login()

    fun detailAuthorClick()

    fun loginSkip()

    fun trackMenuRead()

    fun levelUp()

    fun viewPay(position: String)

    fun logLibraryEdit()

    fun genresClick()

    fun mineNotificationClick()

    fun channelClick(name: String)

    fun share(position: String)

    fun addToWishlist()

    fun trackMenuDelete()

    fun guessTagClick()

    fun channelListTagClick()

    fun detailReportClick(position: String)

    fun setDebugMode(dir: Boolean)

    fun channelRankingMore()

    fun helpCenterClick()

    fun logAddToWishlist()

    fun mineRatingClick()

    fun recommendBookClick(position: String)

    fun reportHistoryClick()

    /**
     * Reports one bulk unlock together with its count.
     */
    fun unlockBulk(count: Int)

    fun homeRankingMore()

    fun libUpdateCollectionName()

    /**
     * This is a lifecycle event like onLaunch, not a user click.
     */
    fun onPause()

    fun channelListClick()

    fun detailCatalogClick()

    fun mineProfileClick()

    fun detailRecommendBookClick()

    /**
     * The amount is passed as a whole Long named amountMicros, not as a fraction, along with the
     * currency string.
     */
    fun purchase(amountMicros: Long, currency: String)

    fun detailTagsClick()

    fun trackMenuMoveOut()

    fun detailWriterBookClick()

    fun homeRecommendMore()

    fun rankingClick(position: String)

    fun commentLike()

    fun sendGiftClick(position: String)

    fun channelRecommendMore()

    fun trackMenuCatalog()

    fun detailRead()

    fun onClickAll()

    fun detailCommentMore()

    fun homeGuessClick()

    fun wishlistAdded()

    fun featuredNotificationClick()

    fun logGenresBookClick()

    fun trackMenuDetail()

    fun rate(position: String)
}
