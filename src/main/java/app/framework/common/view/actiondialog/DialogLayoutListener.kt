/*
 * On each layout pass, caps the dialog window at 80 percent of the screen height once its content
 * grows taller, for example 1920 px on a 2400 px screen. lastHeight prevents the same resize from
 * repeating.
 */
package app.framework.common.view.actiondialog

import android.view.ViewTreeObserver

class DialogLayoutListener(
    private val dialog: ResizableDialog
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val maxHeight = (dialog.context.resources.displayMetrics.heightPixels * 0.8).toInt()
        if (dialog.contentView.height > maxHeight && dialog.lastHeight != maxHeight) {
            dialog.lastHeight = maxHeight
            dialog.setWindowSize(width = 0, height = maxHeight)
        }
    }
}
