/*
 * Runnable that hides the reader's top and bottom panels and the settings background. Each panel
 * is first moved by its own height, up for the top and down for the bottom, so a 120 px top panel
 * ends at translationY -120, just past its edge.
 */
package app.framework.common.ui.reader_group

import android.view.View
import app.ui.binding.ReaderBinding

class HideViewsRunnable(target: WelvaNoFragment, decorView: View): Runnable {
    val target = target
    val decorView = decorView
    override fun run() {
        (target.binding as ReaderBinding).topPanel.translationY = (-(target.binding as ReaderBinding).topPanel.height).toFloat()
        (target.binding as ReaderBinding).readerBottomPanel.translationY = (target.binding as ReaderBinding).readerBottomPanel.height.toFloat()
        (target.binding as ReaderBinding).topPanel.visibility = View.GONE
        (target.binding as ReaderBinding).readerBottomPanel.visibility = View.GONE
        (target.binding as ReaderBinding).readerSettingBackground.visibility = View.GONE
    }
}
