package app.ui.touch

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import util.ViewRects

/**
 * Expands the touch area of a child view of a parent view group.
 *
 * @param parent The parent [ViewGroup] containing the view to expand.
 * @param expandedView The child [CheckBox] to expand the touch area for.
 */
class TouchAreaExpander(
    val parent: ViewGroup,
    expandedView: CheckBox,
) : Runnable {

    val expandedView: View = expandedView

    val horizontalPadding = 100

    val verticalPadding = 100

    override fun run() {
        val bounds = Rect()
        ViewRects.getDescendantRect(parent, expandedView, bounds)
        // Negative insets grow the rect by 100 px on each side, so a 40×40 view gets a 240×240
        // touch area.
        bounds.inset(-horizontalPadding, -verticalPadding)

        // If the parent's delegate is not an ExpandedTouchDelegate, nothing is stored and the
        // touch area stays as it was.
        val delegate = parent.touchDelegate as? ExpandedTouchDelegate
        delegate?.rects?.put(expandedView, bounds)
    }
}
