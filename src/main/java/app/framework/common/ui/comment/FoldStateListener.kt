/*
 * Marks the arrow as selected exactly while the folder text is unfolded, following each fold
 * change.
 */
package app.framework.common.ui.comment

import android.widget.ImageView
import app.framework.common.ui.bookdetail.FolderTextView

internal class FoldStateListener(private val arrowView: ImageView) :
    FolderTextView.FoldListener {
    override fun onFold(isFolded: Boolean) {
        arrowView.setSelected(!isFolded)
    }
}
