/*
 * Opens the new-comment dialog for the current book and logs a comment event to both analytics
 * channels.
 */
package app.framework.common.ui.bookdetail

import androidx.core.os.bundleOf
import group.deny.app.analytics.MarketingEventLogger

internal class OpenCommentDialogAction( 
    private val fragment: BookDetailFragment
) : () -> Unit {
    override fun invoke() {
        val dialog: CommentDialogFragment = CommentDialogFragment.newInstance(
            fragment.bookId.toInt()
        )
        // The listener is set before the dialog is shown, so a submitted comment refreshes the
        // book's scores.
        dialog.listener = CommentDialogListener(fragment)
        dialog.show(fragment.childFragmentManager, "CommentDialogFragment")
        MarketingEventLogger.mFbLogger.logEvent("comment_new", bundleOf("position" to "detail"))
        MarketingEventLogger.mAnalytics.trackCommentEvent()
    }
}
