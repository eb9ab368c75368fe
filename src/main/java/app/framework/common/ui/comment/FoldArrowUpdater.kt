/*
 * Shows the fold arrow only when the layout of the full text has more lines than foldLine. A null
 * layout counts as zero lines, which hides the arrow.
 */
package app.framework.common.ui.comment

import android.view.View
import android.widget.ImageView
import app.framework.common.ui.bookdetail.FolderTextView

internal class FoldArrowUpdater(
    private val arrow: ImageView,
    private val textView: FolderTextView,
) : Runnable {
    override fun run() {
        val arrowNeeded = (textView.createLayout(textView.content)?.lineCount ?: 0) > textView.foldLine
        arrow.setVisibility(if (arrowNeeded) View.VISIBLE else View.GONE)
    }
}
