/*
 * Runnable that adds one bookmark per position, using the same kind and the view model's book id
 * for each. An empty set adds nothing. toInt truncates, so 3.7 becomes 3.
 */
package app.framework.common.ui.reader_group

class PositionsRunnable(positions: Set<Number>, target: BookReaderViewModel, kind: Int): pd.a_2 {
    val target = target
    val positions = positions
    val kind = kind
    override fun run() {
        for (item in positions) {
            target.bookmarkRepository.addBookmark(item.toInt(), kind, target.bookId)
        }
    }
}
