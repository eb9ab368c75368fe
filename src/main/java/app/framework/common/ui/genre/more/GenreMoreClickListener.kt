/*
 * Routes a click to the owning item's callback, chosen by kind, then reports the click to the
 * analytics tracker.
 */
package app.framework.common.ui.genre.more

import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.ranking.epoxy_models.BookRankingNewItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class GenreMoreClickListener(
    val owner: FrameLayout,
    val name: String,
    val kind: Int
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind) {
      0 -> {
        // Kind 0 requires the owner to be a BookGenreListItem, or this cast throws; the book id is
        // sent as text.
        val item = owner as BookGenreListItem
        item.flItemClick?.invoke(name, "${item.book.id}")
      }
      else -> {
        // Any kind other than 0 expects a BookRankingNewItem, and only the name is passed on.
        val item = owner as BookRankingNewItem
        item.mFlItemClick?.invoke(name)
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }
}
