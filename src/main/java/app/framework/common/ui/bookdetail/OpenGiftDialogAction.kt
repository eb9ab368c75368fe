/*
 * Shows the gift and vote dialog for this book in reward-only mode, at page position 2 with
 * "details" as its source, and sends its results back to the fragment.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog

internal class OpenGiftDialogAction( 
    private val fragment: BookDetailFragment
) : () -> Unit {
    override fun invoke() {
        val dialog = GiftsPackVoteFragmentDialog.newInstance(
            bookId = fragment.bookId.toInt(), pagePosition = 2, sourcePage = "details", giftRewardOnly = true
        )
        dialog.listener = fragment
        dialog.show(fragment.childFragmentManager, null)
    }
}
