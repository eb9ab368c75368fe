/*
 * Sets the detail toolbar title on each scroll: blank while the first list item is visible, then
 * the book's name.
 */
package app.framework.common.ui.bookdetail

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BookDetailFragBinding as FragmentBookDetailBinding

class BookDetailScrollListener(
    private val fragment: BookDetailFragment,
    private val layoutManager: GridLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The fragment's binding must be set whenever a scroll event arrives, because a null
        // binding makes !! throw.
        val binding = fragment.mBinding!! as FragmentBookDetailBinding
        // With bookInfo still null, the title stays blank even after scrolling past the first
        // item.
        binding.toolbar.setTitle(
            if (layoutManager.findFirstVisibleItemPosition() == 0) ""
            else fragment.bookInfo?.name ?: ""
        )
    }
}
