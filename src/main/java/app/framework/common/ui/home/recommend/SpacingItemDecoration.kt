/*
 * Sets per-item spacing in an Epoxy-backed home RecyclerView by looking up the model at each
 * child's adapter position and choosing margins by model type. Two-column types alternate left and
 * right insets by realPos parity, grid types pick insets by realPos modulo 3 or 4, and list types
 * get only a top gap. Any other model, or any non-Epoxy adapter, gets no offsets.
 */
package app.framework.common.ui.home.recommend

import android.graphics.Rect
import android.view.View
import androidx.activity.Conversions
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.epoxy_models.BookGridItemModel
import app.framework.common.ui.home.epoxy_models.BookGridSmallItemModel
import app.framework.common.ui.home.epoxy_models.BookLikeItemModel
import app.framework.common.ui.home.epoxy_models.BookListItemModel
import app.framework.common.ui.home.epoxy_models.BookListLiteItemModel
import app.framework.common.ui.home.epoxy_models.HomeBannerItemModel
import app.framework.common.ui.home.epoxy_models.TopicStreamerItemModel
import com.airbnb.epoxy.EpoxyControllerAdapter
import util.dp

/** 分割间隔 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // NO_POSITION comes back for a view whose adapter position is not known, such as one being
        // removed. That view gets zero offsets instead of a model lookup at an invalid position.
        val pos = parent.getChildAdapterPosition(view)
        if (pos == RecyclerView.NO_POSITION) {
            outRect.setEmpty()
            return
        }

        val adapter = parent.adapter

        // Models can only be looked up through an Epoxy adapter, so with any other adapter every
        // item gets zero offsets.
        if (adapter is EpoxyControllerAdapter) {
            adapter.getModelAtPosition(pos).apply {
                when (this) {
                    is TopicStreamerItemModel -> {
                        // Even realPos gets the wide 20 dp outer gap on the left and odd realPos
                        // gets it on the right. The inner sides, 10 + 10, leave 20 dp between the
                        // two columns.
                        if (this.realPos % 2 == 0) {
                            outRect.set(Conversions.dpToPx(20), Conversions.dpToPx(16), Conversions.dpToPx(10), 0)
                        } else {
                            outRect.set(Conversions.dpToPx(10), Conversions.dpToPx(16), Conversions.dpToPx(20), 0)
                        }
                    }
                    is BookListLiteItemModel -> {
                        if (this.realPos % 2 == 0) {
                            outRect.set(Conversions.dpToPx(20), Conversions.dpToPx(16), Conversions.dpToPx(8), 0)
                        } else {
                            outRect.set(Conversions.dpToPx(8), Conversions.dpToPx(16), Conversions.dpToPx(20), 0)
                        }
                    }
                    is BookLikeItemModel -> {
                        outRect.set(0, Conversions.dpToPx(12), 0, 0)
                    }
                    is BookListItemModel -> {
                        outRect.set(0, Conversions.dpToPx(12), 0, 0)
                    }
                    is BookGridItemModel -> {
                        // Each of the three columns gets the same total horizontal inset, so the
                        // columns stay equal width. The sums 20 + 6.67, 13.33 + 13.33 and 6.67 +
                        // 20 are all 26.67 dp. Neighbouring inner sides give 6.67 + 13.33 = 20 dp
                        // between columns.
                        when (this.realPos % 3) {
                            0 -> outRect.set(Conversions.dpToPx(20), Conversions.dpToPx(12), 6.6666665f.dp.toInt(), 0)
                            1 -> outRect.set(
                                13.333333f.dp.toInt(),
                                Conversions.dpToPx(12),
                                13.333333f.dp.toInt(),
                                0
                            )
                            else -> outRect.set(6.6666665f.dp.toInt(), Conversions.dpToPx(12), Conversions.dpToPx(20), 0)
                        }
                    }
                    is BookGridSmallItemModel -> {
                        // The same balancing applies to four columns. Every column's left plus
                        // right inset is 22 dp (20+2, 14+8, 8+14, 2+20), and each gap between
                        // columns is 16 dp (2+14, 8+8, 14+2).
                        when (this.realPos % 4) {
                            0 -> outRect.set(Conversions.dpToPx(20), Conversions.dpToPx(12), 2f.dp.toInt(), 0)
                            1 -> outRect.set(14f.dp.toInt(), Conversions.dpToPx(12), Conversions.dpToPx(8), 0)
                            2 -> outRect.set(Conversions.dpToPx(8), Conversions.dpToPx(12), 14f.dp.toInt(), 0)
                            3 -> outRect.set(2f.dp.toInt(), Conversions.dpToPx(12), Conversions.dpToPx(20), 0)
                        }
                    }
                    is HomeBannerItemModel -> {
                        // Banners get 14 dp side insets and no top gap, unlike the list and grid
                        // items.
                        outRect.set(Conversions.dpToPx(14), 0, Conversions.dpToPx(14), 0)
                    }
                    else -> {
                        outRect.setEmpty()
                    }
                }
            }
        } else {
            outRect.setEmpty()
        }
    }
}
