/*
 * Refreshes the bookshelf through the fragment's view model when run: action 0 needs the fragment
 * only to be attached, while any other action also needs it to be visible.
 */
package app.framework.common.ui.library

/**
 * 书架刷新操作
 */
class LibraryRefreshRunnable(
    private val fragment: LibraryFragment,
    private val action: Int
) : Runnable {
    override fun run() {
        val f = fragment
        when (action) {
            0 -> {
                if (!f.isDetached) {
                    f.viewModel.refreshBookshelf()
                }
            }
            else -> {
                // 仅在可见时刷新
                if (f.isVisible && !f.isDetached) {
                    f.viewModel.refreshBookshelf()
                }
            }
        }
    }
}
