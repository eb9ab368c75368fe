/*
 * Opens the gift dialog only after login, through launchAfterLoginFor, passing 667.
 */
package app.framework.common.ui.bookdetail


internal class BookDetailSendGiftLambda(
    private val fragment: BookDetailFragment
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        fragment.launchAfterLoginFor(667) {
            fragment.showGiftDialog()
        }
    }
}
