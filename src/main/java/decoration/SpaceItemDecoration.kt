/*
 * Gives every item the same pixel offsets with nothing below it, so neighbouring items are
 * separated by vertical alone.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing in pixels for a vertical list: [vertical] above each item, [horizontal] on both sides. */
class SpaceItemDecoration(private val vertical: Int, private val horizontal: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(horizontal, vertical, horizontal, 0)
    }
}
