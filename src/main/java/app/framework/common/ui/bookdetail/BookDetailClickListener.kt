/*
 * Routes clicks from the book detail list to the BookDetailFragment it holds, choosing an action
 * by the integer viewType and reading its arguments from the untyped data value. Each branch
 * checks or casts data to the shape that view type supplies (an Int, String, Comment or Pair),
 * then changes fragment state, opens a screen or dialog, or runs a fragment callback through
 * launchAfterLogin or launchAfterLoginFor. Most branches then log the click to both AppAnalytics
 * loggers, and a few also to SensorsAnalyticsEvents. View types with no branch are ignored, and
 * the position argument is never read.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import android.net.ConnectivityManager
import androidx.core.os.bundleOf
import androidx.lifecycle.ToastsAndDimens
import app.framework.common.ui.bookdetail.index.BookIndexActivity
import app.framework.common.ui.bookdetail.topfans.TopFansActivity
import app.framework.common.ui.comment.CommentActivity
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.settings.CommonTwoDialog
import domain.Comment
import com.opomah.app.R
import deeplink.DeepLinkHelper
import group.deny.app.analytics.AppAnalytics
import group.deny.app.analytics.SensorsAnalyticsEvents
import app.model.BookDetailViewPagerInfo
import app.model.ExclusiveBookItem

/**
 * Keeps only the fragment and reads and writes its state directly (bookId, bookInfo,
 * bookViewModel, recommendInfo, commentOrder), so clicks must arrive while the fragment is
 * attached, because requireContext throws otherwise.
 */
class BookDetailClickListener(
    private val fragment: BookDetailFragment
) : EpoxyOnItemClickListener {
    override fun onClick(
        viewType: Int,
        data: Any?,
        position: String?,
        sensorData: ItemSensorData?
    ) {
        when (viewType) {
            // switch to another book shown on the detail page
            28 -> if (data != null) {
                // The unchecked cast throws ClassCastException if this view type ever sends
                // something other than an Int; after it, data is smart-cast for the checks below.
                data as Int
                // Zero and the book already shown are skipped: with bookId "42", data 42 does
                // nothing, while data 57 loads "57" and makes it the current id.
                if (data != 0 && data != fragment.bookId.toInt()) {
                    fragment.bookViewModel.loadBook(data.toString())
                    // bookId is updated after the load call, so later clicks compare against the
                    // new book.
                    fragment.bookId = data.toString()
                }
            }

            // report a comment
            16 -> if (data is Comment) {
                // The id is captured before the deferred lambda, so the callback reports this
                // exact comment.
                val commentId = data.id
                fragment.launchAfterLoginFor(665) {
                    fragment.showCommentReportCallback(commentId)
                }
            }

            // like a comment
            2 -> if (data is Pair<*, *>) {
                // The Pair carries the parent id first and the comment second; any other element
                // types throw ClassCastException here.
                val parentId = data.first as Int
                val comment = data.second as Comment
                val context = fragment.requireContext()
                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                val connectivityManager =
                    context.getSystemService("connectivity") as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                // Missing network info counts as offline, so the user gets a toast and no like is
                // sent.
                if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected)) {
                    ToastsAndDimens.showShortToast(fragment.requireContext(), fragment.getString(R.string.no_network))
                } else {
                    fragment.launchAfterLoginFor(665) {
                        fragment.addLikeCallback(parentId, comment)
                    }
                }
                // These events are logged on both paths, including when the device is offline.
                AppAnalytics.mFbLogger.logEvent("comment_like", bundleOf("position" to "detail"))
                AppAnalytics.mAnalytics.commentLike()
            }

            // tag of the book
            9 -> if (data is String) {
                // If bookInfo is null, the safe call yields null and toString turns it into the
                // text "null" for the section argument.
                TagBookListActivity.NavigationHelper.startTagBookList(
                    fragment.requireContext(),
                    data,
                    fragment.bookInfo?.sectionId.toString()
                )
                AppAnalytics.mFbLogger.logEvent("tags_click", bundleOf("position" to "detail"))
                AppAnalytics.mAnalytics.tagsClick("detail")
            }

            // write a review
            3 -> fragment.launchAfterLogin(665) {
                fragment.showWriteCommentDialog(null)
            }

            // recommended book
            1 -> if (data is Pair<*, *>) {
                // The first element is the clicked book id and the second is the recommend id,
                // which is reused as the registry key and the Sensors recommendId.
                val bookInfo = data.first as String
                val model = data.second as String
                // The pager info is registered only when recommendations have books; each book
                // maps to its vertical cover (an empty string when missing) and its id.
                fragment.recommendInfo?.books?.let { books ->
                    val bookViewPagerInfo = BookDetailViewPagerInfo(
                        bookId = bookInfo, books = books.map { bean ->
                            ExclusiveBookItem(bean.cover?.vert.orEmpty(), bean.id)
                        }
                    )
                    // Registration runs before the reader starts, keyed by the recommend id.
                    WeakListenerRegistry.register(model, bookViewPagerInfo)
                }
                // toInt throws NumberFormatException if the book id string is not numeric.
                ReaderActivity.launch(
                    fragment.requireContext(),
                    bookInfo.toInt(),
                    source = "details"
                )
                AppAnalytics.mFbLogger.logEvent(
                    "recommend_book_click",
                    bundleOf("position" to "detail")
                )
                AppAnalytics.mAnalytics.recommendBookClick("detail")
                // Missing sensor data defaults both indices to 0.
                SensorsAnalyticsEvents.trackItemClickWithDefaults(
                    indexInGroup = sensorData?.indexInGroup ?: 0,
                    indexInPage = sensorData?.indexInPage ?: 0,
                    recommendId = model,
                    page = "details",
                    bookId = bookInfo
                )
            }

            // delete a comment
            23 -> if (data is Pair<*, *>) {
                val parentId = data.first as Int
                val comment = data.second as Comment
                // Deletion waits for confirmation: it runs only from the dialog's right button.
                val dialog = CommonTwoDialog.newInstance(
                    title = fragment.getString(R.string.comment_delete_title),
                    content = fragment.getString(R.string.comment_delete_desc),
                    rightContent = fragment.getString(R.string.delete_cap)
                )
                // The callback is attached before show so it is in place for the first tap.
                dialog.onRightClick = fragment.deleteCommentCallback(
                    parentId = parentId,
                    comment = comment
                )
                dialog.show(fragment.childFragmentManager, "DetailDeleteCommentDialog")
            }
            // open the reader at the given book
            25 -> if (data is Int) {
                ReaderActivity.launch(
                    fragment.requireContext(),
                    data,
                    source = "details"
                )
            }
            // Download starts only through the fragment's login-gated launcher, with the same 665
            // argument as the comment actions.
            24 -> fragment.launchAfterLogin(665) {
                fragment.startDownload()
            }
            // report the book
            6 -> {
                val dialog = BookReportDialog()
                // is_report_chapter is false here, which matches this book-level report entry.
                dialog.arguments = bundleOf("is_report_chapter" to false)
                // Choosing other content in the dialog hands control back to the fragment's report
                // callback.
                dialog.onOtherContentCallback = fragment.showReportCallback()
                dialog.show(fragment.childFragmentManager, null)
                AppAnalytics.mFbLogger.logEvent(
                    "detail_report_click",
                    bundleOf("position" to "bottom")
                )
                AppAnalytics.mAnalytics.detailReportClick("bottom")
            }

            // writer or writer's book
            4 -> if (data is Pair<*, *>) {
                (data.first as? String)?.let {
                    // A non-String first element is skipped, and a new DeepLinkHelper is created
                    // for each click.
                    DeepLinkHelper().navigate(fragment.requireContext(), it)
                }
                (data.second as? Boolean)?.let { isBook ->
                    if (isBook) {
                        AppAnalytics.mFbLogger.logEvent("detail_writer_book_click", null)
                        AppAnalytics.mAnalytics.detailWriterBookClick()
                    } else {
                        AppAnalytics.mFbLogger.logEvent("detail_writer_click", null)
                        AppAnalytics.mAnalytics.detailWriterClick()
                    }
                }
            }

            // all comments
            5 -> fragment.bookInfo?.let {
                val intent = Intent(fragment.requireContext(), CommentActivity::class.java)
                intent.putExtra("book_id", it.id.toString())
                // The result comes back to this fragment's onActivityResult under request code
                // 776.
                fragment.startActivityForResult(intent, 776)
                AppAnalytics.mFbLogger.logEvent("detail_comment_more", null)
                AppAnalytics.mAnalytics.detailCommentMore()
                // This event uses fragment.bookId, while the intent above uses bookInfo's id.
                SensorsAnalyticsEvents.trackCommentable(fragment.bookId)
            }
            // author
            11 -> {
                fragment.bookInfo?.let {
                    // authorLink wins; commentOrder is the fallback target; if both are empty,
                    // nothing opens and nothing is logged.
                    if (it.authorLink.isNotEmpty()) {
                        DeepLinkHelper().navigate(
                            fragment.requireContext(),
                            it.authorLink,
                            fromPage = "details"
                        )
                        AppAnalytics.mFbLogger.logEvent("detail_author_click", null)
                        AppAnalytics.mAnalytics.detailAuthorClick()
                    } else if (fragment.commentOrder.isNotEmpty()) {
                        DeepLinkHelper().navigate(
                            fragment.requireContext(),
                            fragment.commentOrder,
                            "details"
                        )
                        AppAnalytics.mFbLogger.logEvent("detail_author_click", null)
                        AppAnalytics.mAnalytics.detailAuthorClick()
                    }

                }
            }
            // catalog
            10 -> fragment.bookInfo?.let {
                // When bookInfo is null, the let block skips both the catalog screen and its
                // events.
                BookIndexActivity.start(
                    fragment.requireContext(),
                    it.id.toString()
                )
                AppAnalytics.mFbLogger.logEvent("detail_catalog_click", null)
                AppAnalytics.mAnalytics.detailCatalogClick()
            }

            // top fans
            8 -> {
                val intent = Intent(fragment.requireContext(), TopFansActivity::class.java)
                // Unlike the comments branch, this needs no bookInfo and always sends
                // fragment.bookId, under request code 777.
                intent.putExtra("book_id", fragment.bookId)
                fragment.startActivityForResult(intent, 777)
                AppAnalytics.mFbLogger.logEvent("detail_topfuns_click", null)
                AppAnalytics.mAnalytics.detailTopFansClick()
            }
        }
    }
}
