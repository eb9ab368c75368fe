/*
 * Sets per-item spacing in the exclusive list from the Epoxy model at each adapter position. The
 * model's class picks the offsets, and for grid-like models the column, found as realPos modulo
 * the column count, picks the left and right insets so that outer columns get 20dp at the screen
 * edges. Values are converted from dp to pixels, and the bottom offset is always 0.
 */
package app.framework.common.ui.exclusive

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

import ff.DensityUtil

class ExclusiveItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position, or under a non-Epoxy adapter, get no offsets.
        val model = if (parent.adapter is EpoxyControllerAdapter && position >= 0) {
            (parent.adapter as EpoxyControllerAdapter).getModelAtPosition(position)
        } else {
            outRect.setEmpty()
            return
        }
        when (model) {
            is TopicStreamerItemModel -> {
                // Two columns by parity: even realPos is the left column with 20dp outside and
                // 10dp inside, giving a 20dp gap between the pair.
                if (model.realPos % 2 == 0) {
                    outRect.set(Conversions.dpToPx(20), Conversions.dpToPx(16), Conversions.dpToPx(10), 0)
                } else {
                    outRect.set(Conversions.dpToPx(10), Conversions.dpToPx(16), Conversions.dpToPx(20), 0)
                }
            }
            is BookListLiteItemModel -> {
                if (model.realPos % 2 == 0) {
                    // Same two-column layout with an 8dp inner inset, so the middle gap is 16dp.
                    outRect.set(Conversions.dpToPx(20), Conversions.dpToPx(16), Conversions.dpToPx(8), 0)
                } else {
                    outRect.set(Conversions.dpToPx(8), Conversions.dpToPx(16), Conversions.dpToPx(20), 0)
                }
            }
            is BookLikeItemModel -> {
                // Full-width rows get only a 12dp top gap.
                outRect.set(0, Conversions.dpToPx(12), 0, 0)
            }
            is BookListItemModel -> {
                outRect.set(0, Conversions.dpToPx(12), 0, 0)
            }
            is BookGridItemModel -> {
                // Three columns: left 20 and 6.67, middle 13.33 and 13.33, right 6.67 and 20 add
                // to 26.67dp per cell, so all cells get equal width and both inner gaps are
                // 6.67+13.33 = 20dp.
                when (model.realPos % 3) {
                    0 -> {
                        outRect.set(Conversions.dpToPx(20), Conversions.dpToPx(12), DensityUtil.dpToPxFloat(6.6666665f).toInt(), 0)
                    }
                    1 -> {
                        outRect.set(
                            DensityUtil.dpToPxFloat(13.333333f).toInt(), Conversions.dpToPx(12),
                            DensityUtil.dpToPxFloat(13.333333f).toInt(), 0
                        )
                    }
                    else -> {
                        outRect.set(DensityUtil.dpToPxFloat(6.6666665f).toInt(), Conversions.dpToPx(12), Conversions.dpToPx(20), 0)
                    }
                }
            }
            is BookGridSmallItemModel -> {
                // Four columns: 20+2, 14+8, 8+14 and 2+20 each total 22dp, so cells keep equal
                // width and every inner gap is 16dp (2+14, 8+8, 14+2).
                when (model.realPos % 4) {
                    0 -> {
                        outRect.set(Conversions.dpToPx(20), Conversions.dpToPx(12), DensityUtil.dpToPxFloat(2.0f).toInt(), 0)
                    }
                    1 -> {
                        outRect.set(DensityUtil.dpToPxFloat(14.0f).toInt(), Conversions.dpToPx(12), Conversions.dpToPx(8), 0)
                    }
                    2 -> {
                        outRect.set(Conversions.dpToPx(8), Conversions.dpToPx(12), DensityUtil.dpToPxFloat(14.0f).toInt(), 0)
                    }
                    3 -> {
                        outRect.set(DensityUtil.dpToPxFloat(2.0f).toInt(), Conversions.dpToPx(12), Conversions.dpToPx(20), 0)
                    }
                }
            }
            is HomeBannerItemModel -> {
                // Banners get 14dp on each side and no top gap.
                outRect.set(Conversions.dpToPx(14), 0, Conversions.dpToPx(14), 0)
            }
            else -> {
                outRect.setEmpty()
            }
        }
    }
}
