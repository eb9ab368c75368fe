/*
 * Sets the spacing around each item of an Epoxy-backed RecyclerView by looking up the model at the
 * view's adapter position. Side-by-side models pick their margins from realPos: two-column types
 * by parity, grids by realPos modulo 3 or 4. List-style rows get only a top gap and banners get
 * only side insets. Other models, views with no position and non-Epoxy adapters get zero offsets.
 */
package app.framework.common.ui.home.channel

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

/**
 * Item spacing for the channel list, chosen by model type and column.
 */
class ChannelRecommendItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets zero offsets and no model lookup.
        if (position == RecyclerView.NO_POSITION) {
            outRect.setEmpty()
            return
        }
        val adapter = parent.adapter
        if (adapter is EpoxyControllerAdapter) {
            val model = adapter.getModelAtPosition(position)
            when (model) {
                is TopicStreamerItemModel -> {
                    // The column comes from realPos, not the adapter position. An even realPos is
                    // the left item, with 20dp outside and 10dp inside. An odd realPos mirrors
                    // this, so the pair sits 20dp apart with equal 20dp outer edges.
                    val realPos = model.realPos
                    if (realPos % 2 == 0) {
                        outRect.set(
                            Conversions.dpToPx(20),
                            Conversions.dpToPx(16),
                            Conversions.dpToPx(10),
                            0
                        )
                    } else {
                        outRect.set(
                            Conversions.dpToPx(10),
                            Conversions.dpToPx(16),
                            Conversions.dpToPx(20),
                            0
                        )
                    }
                }
                is BookListLiteItemModel -> {
                    // This follows the same left/right pattern with an 8dp inner margin, so the
                    // two items sit 16dp apart.
                    val realPos = model.realPos
                    if (realPos % 2 == 0) {
                        outRect.set(
                            Conversions.dpToPx(20),
                            Conversions.dpToPx(16),
                            Conversions.dpToPx(8),
                            0
                        )
                    } else {
                        outRect.set(
                            Conversions.dpToPx(8),
                            Conversions.dpToPx(16),
                            Conversions.dpToPx(20),
                            0
                        )
                    }
                }
                is BookLikeItemModel -> {
                    // List rows take the full width with only a 12dp gap above.
                    outRect.set(0, Conversions.dpToPx(12), 0, 0)
                }
                is BookListItemModel -> {
                    outRect.set(0, Conversions.dpToPx(12), 0, 0)
                }
                is BookGridItemModel -> {
                    val realPos = model.realPos
                    // Three columns each lose 26.67dp in total: 20 + 6.67, 13.33 + 13.33, and 6.67
                    // + 20. This keeps the columns equal in width, with 20dp between neighbours
                    // (6.67 + 13.33) and 20dp outer edges.
                    when (realPos % 3) {
                        0 -> {
                            // The fractional dp values go through dpToPxFloat and are truncated by
                            // toInt. For example, 20/3dp at density 2 is 13.33px, which becomes
                            // 13px.
                            outRect.set(Conversions.dpToPx(20), Conversions.dpToPx(12), DensityUtil.dpToPxFloat(20f / 3f).toInt(), 0)
                        }
                        1 -> {
                            outRect.set(
                                DensityUtil.dpToPxFloat(40f / 3f).toInt(),
                                Conversions.dpToPx(12),
                                DensityUtil.dpToPxFloat(40f / 3f).toInt(),
                                0
                            )
                        }
                        else -> {
                            outRect.set(DensityUtil.dpToPxFloat(20f / 3f).toInt(), Conversions.dpToPx(12), Conversions.dpToPx(20), 0)
                        }
                    }
                }
                is BookGridSmallItemModel -> {
                    val realPos = model.realPos
                    // Four columns each lose 22dp in total: 20 + 2, 14 + 8, 8 + 14, and 2 + 20.
                    // This keeps the widths equal, with 16dp between neighbours (2 + 14, 8 + 8, 14
                    // + 2) and 20dp outer edges.
                    when (realPos % 4) {
                        0 -> {
                            outRect.set(Conversions.dpToPx(20), Conversions.dpToPx(12), DensityUtil.dpToPxFloat(2f).toInt(), 0)
                        }
                        1 -> {
                            outRect.set(DensityUtil.dpToPxFloat(14f).toInt(), Conversions.dpToPx(12), Conversions.dpToPx(8), 0)
                        }
                        2 -> {
                            outRect.set(Conversions.dpToPx(8), Conversions.dpToPx(12), DensityUtil.dpToPxFloat(14f).toInt(), 0)
                        }
                        3 -> {
                            outRect.set(DensityUtil.dpToPxFloat(2f).toInt(), Conversions.dpToPx(12), Conversions.dpToPx(20), 0)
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
        } else {
            outRect.setEmpty()
        }
    }
}
