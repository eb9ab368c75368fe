/*
 * Gives grid items equal outer edges, equal gaps between columns and a top margin; other layout
 * managers get the default offsets.
 */
package app.framework.common.ui.library.folder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ff.DensityUtil;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(
        @NonNull Rect outRect,
        @NonNull View view,
        @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state
    ) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // Column index, valid when every item spans one column.
            int currentSpanSize = childAdapterPosition % spanCount;
            float gap = DensityUtil.dp(16.0f);
            float edge = DensityUtil.dp(16.0f);
            // With 3 columns and gap = edge = 16: column 0 gets 16 left and 5.33 right, column 1
            // gets 10.67 on each side, column 2 gets 5.33 and 16, before the int casts truncate.
            outRect.left = (int) ((currentSpanSize * gap) + edge - (((currentSpanSize) * (2 * edge + (spanCount - 1) * gap)) / spanCount));
            outRect.right = (int) ((currentSpanSize + 1) * (2 * edge + (spanCount - 1) * gap) / spanCount - currentSpanSize * gap - edge);
            outRect.top = (int) DensityUtil.dp(16.0f);
        }
    }
}
