/*
 * Handles a tap on a catalog row by opening the reader at the chapter found at that position in
 * the fragment's adapter, then reports the click to Sensors Data list tracking.
 */
package app.framework.common.ui.bookdetail.index

import android.view.View
import android.widget.AdapterView
import app.framework.common.ui.reader.ReaderActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CatalogItemClickListener(private val fragment: BookIndexFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        with(fragment) {
            val chapter = catalogAdapter.chapters[position]
            // A bookId that does not parse as an integer is sent as 0.
            ReaderActivity.Navigator.start(
                requireContext(),
                bookId.toIntOrNull() ?: 0, chapter.id,
                from = "catalog"
            )
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }
}
