/*
 * Runnable that toggles the reader's setting background and top panel. A type of 0 hides them; any
 * other type shows them and refreshes the toolbar bookmark item.
 */
package app.framework.common.ui.reader_group

import androidx.core.view.isVisible
import com.opomah.app.R

class ViewVisibilityTask(
    private val fragment: WelvaNoFragment,
    private val type: Int,
) : Runnable {
    override fun run() {
        if (type == 0) {
            fragment.mBinding.readerSettingBackground.isVisible = false
            fragment.mBinding.topPanel.isVisible = false
        } else {
            fragment.mBinding.readerSettingBackground.isVisible = true
            fragment.mBinding.topPanel.isVisible = true
            val add = fragment.mBinding.toolbar.menu.findItem(R.id.reader_menu_more_bookmark)
            // The bookmark item is hidden when either currentPageShield or endRelationBook is set.
            if (fragment.mBinding.readerPageView.currentPageShield ||
                fragment.mBinding.readerPageView.endRelationBook
            ) {
                add.isVisible = false
            } else {
                add.isVisible = true
                add.setIcon(
                    if (fragment.mBinding.readerPageView.currentBookmarkPosition.isNotEmpty()) {
                        R.drawable.ic_reader_menu_remove_bookmark
                    } else {
                        R.drawable.ic_reader_menu_add_bookmark
                    }
                )
            }
        }
    }
}
