/*
 * Menu action that opens the current book's detail page with the source "reader", then closes the
 * reader menu.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.bookdetail.BookDetailActivity

internal class EnsureToolbarBookDetail(
    private val dialog: ReaderMoreDialog,
    private val fragment: ReaderFragment
) : () -> Unit {
    override fun invoke() {
        // 跳转书籍详情页面
        BookDetailActivity.start(dialog.requireContext(), fragment.bookId.toString(), "reader")
        fragment.closeMenu()
    }
}
