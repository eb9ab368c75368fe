/*
 * Spaces home list items according to the Epoxy model at each adapter position. Multi-column
 * models choose their column from realPos modulo the column count. Outer edges get 20dp, and inner
 * edges are split so that neighbouring cells keep equal widths. Positions without an adapter
 * position get no offset here, and an adapter that is not an EpoxyControllerAdapter or a model
 * type not listed gets an empty rect.
 */
package app.framework.common.ui.home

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

class HomeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        // A view that is being removed or is not yet bound has no adapter position, so outRect is
        // left untouched.
        if (pos == RecyclerView.NO_POSITION) return
        val adapter = parent.adapter
        if (adapter is EpoxyControllerAdapter) {
            val model = adapter.getModelAtPosition(pos)
            if (model is TopicStreamerItemModel) {
                // Two columns: realPos 4 is even and gets 20dp left and 10dp right, while realPos
                // 5 gets 10dp left and 20dp right, leaving a 20dp gap between them.
                if (model.realPos % 2 == 0) {
                    outRect.set(Conversions.dpToPx(20), Conversions.dpToPx(16), Conversions.dpToPx(10), 0)
                } else {
                    outRect.set(Conversions.dpToPx(10), Conversions.dpToPx(16), Conversions.dpToPx(20), 0)
                }
            } else if (model is BookListLiteItemModel) {
                // Same two-column split with 8dp inner halves, giving a 16dp gap between the pair.
                if (model.realPos % 2 == 0) {
                    outRect.set(Conversions.dpToPx(20), Conversions.dpToPx(16), Conversions.dpToPx(8), 0)
                } else {
                    outRect.set(Conversions.dpToPx(8), Conversions.dpToPx(16), Conversions.dpToPx(20), 0)
                }
            } else if (model is BookLikeItemModel) {
                outRect.set(0, Conversions.dpToPx(12), 0, 0)
            } else if (model is BookListItemModel) {
                outRect.set(0, Conversions.dpToPx(12), 0, 0)
            } else if (model is BookGridItemModel) {
                // Three columns: each cell takes about 26.67dp in total (20 + 6.67, 13.33 + 13.33,
                // 6.67 + 20), and adjacent inner edges add to 20dp.
                when (model.realPos % 3) {
                    0 -> outRect.set(Conversions.dpToPx(20), Conversions.dpToPx(12), DensityUtil.dpToPxFloat(6.6666665f).toInt(), 0)
                    1 -> outRect.set(DensityUtil.dpToPxFloat(13.333333f).toInt(), Conversions.dpToPx(12), DensityUtil.dpToPxFloat(13.333333f).toInt(), 0)
                    else -> outRect.set(DensityUtil.dpToPxFloat(6.6666665f).toInt(), Conversions.dpToPx(12), Conversions.dpToPx(20), 0)
                }
            } else if (model is BookGridSmallItemModel) {
                // Four columns: each cell takes 22dp in total (20 + 2, 14 + 8, 8 + 14, 2 + 20),
                // and each pair of neighbouring edges adds to 16dp. A negative realPos matches no
                // branch and leaves outRect unchanged.
                when (model.realPos % 4) {
                    0 -> outRect.set(Conversions.dpToPx(20), Conversions.dpToPx(12), DensityUtil.dpToPxFloat(2.0f).toInt(), 0)
                    1 -> outRect.set(DensityUtil.dpToPxFloat(14.0f).toInt(), Conversions.dpToPx(12), Conversions.dpToPx(8), 0)
                    2 -> outRect.set(Conversions.dpToPx(8), Conversions.dpToPx(12), DensityUtil.dpToPxFloat(14.0f).toInt(), 0)
                    3 -> outRect.set(DensityUtil.dpToPxFloat(2.0f).toInt(), Conversions.dpToPx(12), Conversions.dpToPx(20), 0)
                }
            } else if (model is HomeBannerItemModel) {
                // Banners get 14dp on each side and no top offset.
                outRect.set(Conversions.dpToPx(14), 0, Conversions.dpToPx(14), 0)
            } else {
                outRect.setEmpty()
            }
        } else {
            outRect.setEmpty()
        }
    }
}
