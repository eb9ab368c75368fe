/*
 * Scroll listener for the catalog list. It stores the visible range on the fragment and refreshes
 * the catalog buttons when scrolling stops or when an end of the list is visible.
 */
package app.framework.common.ui.reader_group

import android.widget.AbsListView

class ScrollListener(target: WelvaNoFragment): AbsListView.OnScrollListener {
    val target = target

    override fun onScroll(
        view: AbsListView?,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int,
    ) {
        if (totalItemCount > 0) {
            // Here fontSize holds the 1-based first visible row, lineSpacing the 1-based last
            // visible row, and brightness the row count. With rows 0 to 9 of 50 visible, these are
            // 1, 10 and 50.
            target.fontSize = firstVisibleItem + 1
            target.lineSpacing = firstVisibleItem + visibleItemCount
            target.brightness = totalItemCount
            // A value of 1 means the top row is visible, and equal values mean the bottom row is
            // visible.
            if (target.isMenuClosable || target.fontSize == 1 || target.lineSpacing == target.brightness) {
                target.isMenuClosable = false
                target.updateCatalogButtons(target.currentChapterPosition)
            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) target.updateCatalogButtons(target.currentChapterPosition)
    }
}
