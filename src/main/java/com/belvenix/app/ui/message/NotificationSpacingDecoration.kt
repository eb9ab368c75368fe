package com.belvenix.app.ui.message

import android.graphics.Rect
import android.view.View
import androidx.activity.Conversions
import androidx.recyclerview.widget.RecyclerView

class NotificationSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The item at adapter position 0 keep only the default offsets.
        parent.getChildAdapterPosition(view).takeIf {
            it != 0
        }?.run {
            // Sides use 20 and top uses 14, each passed through Conversions.dpToPx.
            outRect.left = Conversions.dpToPx(20)
            outRect.right = Conversions.dpToPx(20)
            outRect.top = Conversions.dpToPx(14)
        }
    }
}
