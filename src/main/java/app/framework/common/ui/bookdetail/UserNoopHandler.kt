/*
 * Second callback in requestUser's chain; it takes each UserInfo and changes nothing.
 */
package app.framework.common.ui.bookdetail

import app.model.UserInfo

internal class UserNoopHandler(
    private val model: BookDetailViewModel
) : Function1<UserInfo, Unit> {
    override fun invoke(it: UserInfo) {
        // Return nothing
    }
}
