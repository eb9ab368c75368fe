/*
 * Routes Epoxy item clicks from the exclusive fragment to navigation or logging, choosing the
 * action by the integer type and then checking the runtime class of data before acting. Most
 * branches open a link through DeepLinkHelper with the fragment's source page, and start the login
 * screen with the same link when opening fails. Type 1 registers pager info under an origin id
 * before starting the reader, type 8 opens a tag book list, and type 10 both opens a link and logs
 * a channel click. Unmatched types and data of another class do nothing, and extra is never read.
 */
package app.framework.common.ui.exclusive

import androidx.core.os.bundleOf

import app.framework.common.ui.bookdetail.WeakListenerRegistry
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.reader.ReaderActivity

import app.model.Banner
import app.model.Book
import app.model.BookDetailViewPagerInfo
import app.model.ExclusiveBookItem
import model.NavigationItem
import app.model.StoreRecommend

import app.routing.DeepLinkHelper

import group.deny.app.analytics.MarketingEventLogger
import group.deny.app.analytics.SensorsAnalyticsEvents

class ExclusiveItemClickListener(val fragment: ExclusiveFragment) :
    EpoxyOnItemClickListener {

    override fun onClick(type: Int, data: Any?, extra: String?, sensorData: ItemSensorData?) {
        when (type) {
            // Type 0 expects data to be the link string itself.
            0 -> {
                if (data is String) {
                    val success = DeepLinkHelper().openUrl(fragment.requireContext(), data, fragment.sourcePage())
                    if (!success) {
                        // Fall back to the login screen, handing over the link
                        fragment.startActivity(LoginActivity.getIntent(
                            fragment.requireContext(),
                            fragment.sourcePage(),
                            data
                        ))
                    }
                }
            }
            // The first half of the Pair is cast to the book id string, and the cast throws if it
            // is anything else.
            1 -> {
                if (data is Pair<*, *>) {
                    val bookId = data.first as String
                    val livePlaying = data.second
                    var originId = "0"
                    val books = mutableListOf<Book>()
                    // A String second half becomes the origin id, a StoreRecommend gives its total
                    // and its books, and any other value leaves origin "0" with no books; for
                    // example Pair("123", recommend with total 5 and two books) registers under
                    // "5" with two items.
                    when (livePlaying) {
                        is String -> {
                            originId = livePlaying
                        }
                        is StoreRecommend -> {
                            originId = livePlaying.total.toString()
                            books.addAll(livePlaying.books)
                        }
                    }
                    // The pager info is registered before the reader is started.
                    WeakListenerRegistry.register(
                        originId,
                        BookDetailViewPagerInfo(
                            bookId,
                            books.map { book ->
                                ExclusiveBookItem((book.image?.vert ?: ""), book.id)
                            }
                        )
                    )
                    // The book id must parse as an Int here, since toInt throws on other text.
                    ReaderActivity.Navigator.start(
                        fragment.requireContext(),
                        bookId.toInt(),
                        0, "exclusive",
                    )

                    // Without sensor data both indices fall back to 0 and the recommend id to
                    // null.
                    SensorsAnalyticsEvents.trackItemClickWithDefaults(
                        sensorData?.indexInGroup ?: 0,
                        sensorData?.indexInPage ?: 0,
                        sensorData?.recommendId,
                        fragment.sourcePage(),
                        bookId
                    )
                }
            }
            // Type 6 accepts either a Banner or a NavigationItem, and each uses its own link with
            // the same login fallback.
            6 -> {
                if (data is Banner) {
                    val success =
                        DeepLinkHelper().openUrl(fragment.requireContext(), data.link, fragment.sourcePage())
                    if (!success) {
                        fragment.startActivity(LoginActivity.getIntent(
                            fragment.requireContext(),
                            fragment.sourcePage(),
                            data.link
                        ))
                    }
                }
                if (data is NavigationItem) {
                    val success =
                        DeepLinkHelper().openUrl(fragment.requireContext(), data.link, fragment.sourcePage())
                    if (!success) {
                        fragment.startActivity(LoginActivity.getIntent(
                            fragment.requireContext(),
                            fragment.sourcePage(),
                            data.link
                        ))
                    }
                }
            }
            7 -> {
                if (data is NavigationItem) {
                    // Unlike the other branches, no source page is passed when opening this link.
                    val success = DeepLinkHelper().openUrl(fragment.requireContext(), data.link)
                    if (!success) {
                        fragment.startActivity(LoginActivity.getIntent(
                            fragment.requireContext(),
                            fragment.sourcePage(),
                            data.link
                        ))
                    }
                }
            }
            8 -> {
                if (data is Pair<*, *>) {
                    // Both halves must be Strings and are passed in order; the casts throw
                    // otherwise.
                    TagBookListActivity.NavigationHelper.startTagBookList(
                        fragment.requireContext(),
                        data.first as String,
                        data.second as String
                    )
                }
            }
            9 -> {
                if (data is String) {
                    // The open result is ignored, so a failed link shows no login fallback.
                    DeepLinkHelper().openUrl(fragment.requireContext(), data, fragment.sourcePage())
                }
            }
            10 -> {
                // Each half of the Pair is checked on its own, so the link can open without
                // logging and logging can happen without a link.
                if (data is Pair<*, *>) {
                    data.first.let {
                        if (it is String) {
                            val success = DeepLinkHelper().openUrl(
                                fragment.requireContext(),
                                it,
                                fragment.sourcePage()
                            )
                            if (!success) {
                                fragment.startActivity(LoginActivity.getIntent(
                                    fragment.requireContext(),
                                    fragment.sourcePage(),
                                    it
                                ))
                            }
                        }
                    }

                    data.second.let {
                        if (it is String) {
                            // The channel name is logged as "home_channel_click" to one logger and
                            // then passed to channelClick on another.
                            val bookParams = bundleOf(
                                "name" to it
                            )
                            MarketingEventLogger.mFbLogger.logEvent(
                                "home_channel_click",
                                bookParams
                            )
                            MarketingEventLogger.mAnalytics.channelClick(it)
                        }
                    }
                }
            }
        }
    }
}
