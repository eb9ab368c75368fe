package app.framework.common.ui.bookdetail

import app.framework.common.requireLogin

internal class BookDetailSendGiftLambda(
    private val fragment: BookDetailFragment
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // The gift dialog only opens once login succeeds; 667 tags this login request.
        fragment.requireLogin(667) {
            fragment.showGiftDialog()
        }
    }
}
