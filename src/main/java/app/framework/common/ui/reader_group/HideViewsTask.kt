/*
 * Runnable that hides one pair of reader views chosen by type: 0 hides the bottom panel and the
 * add-to-library view; any other value hides the setting background and the top panel.
 */
package app.framework.common.ui.reader_group

import androidx.core.view.isVisible

class HideViewsTask(
    private val fragment: WelvaNoFragment,
    private val type: Int
) : Runnable {
    override fun run() {
        if (type == 0) {
            fragment.mBinding.readerBottomPanel.isVisible = false
            fragment.mBinding.readerAddToLibrary.isVisible = false
        } else {
            fragment.mBinding.readerSettingBackground.isVisible = false
            fragment.mBinding.topPanel.isVisible = false
        }
    }
}
