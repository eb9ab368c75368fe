/*
 * Supplies chapter rows to an AdapterView. Each row shows the chapter title, dark when its id is
 * in cachedChapterIds and grey otherwise, plus lock or unlock icons chosen from vip, selectedIds
 * and inEditMode. Callers change the public collections and the flag directly. The adapter reads
 * them only when getView rebinds rows, so changes appear after the list redraws.
 */
package app.framework.common.ui.bookdetail.index

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.model.Chapter
import com.opomah.app.R

class CatalogAdapter(private val context: Context, val chapters: ArrayList<Chapter>) :
    BaseAdapter() {
    /**
     * Holds Int chapter ids that count as unlocked and is checked against Chapter.id as is.
     */
    val selectedIds = LinkedHashSet<Int>()
    /**
     * Cached ids are strings, so getView converts each chapter id with toString before the lookup.
     */
    val cachedChapterIds = LinkedHashSet<String>()
    var inEditMode = false

    override fun getCount() = chapters.size

    override fun getItem(position: Int): Any {
        return chapters[position]
    }

    /**
     * Row ids are chapter ids, so item click callbacks receive the chapter id rather than the
     * position.
     */
    override fun getItemId(position: Int): Long {
        return chapters[position].id.toLong()
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Reuses a recycled row when one is given. A new row keeps its Holder in tag, so the view
        // lookups run once per row view.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.item_book_index, parent, false)
            .apply { tag = Holder(this) }
        val chapter = chapters[position]

        (view.tag as Holder).apply {
            val chapterName = chapter.title
            nameView.text = chapterName
            nameView.setTextColor(
                if (cachedChapterIds.contains(chapter.id.toString())) {
                    ContextCompat.getColor(context, R.color.color_333333)
                } else {
                    ContextCompat.getColor(context, R.color.color_A3A1A6)
                }
            )

            // A vip 1 row outside edit mode shows unlock if selected and lock otherwise. For
            // example, vip 1 with id 7 in selectedIds shows unlock. Every row in edit mode shows
            // unlock, and a non-vip row outside edit mode shows neither icon.
            if (chapter.vip == 1 && !inEditMode) {
                if (selectedIds.contains(chapter.id)) {
                    unlockIcon.visibility = View.VISIBLE
                    lockIcon.visibility = View.GONE
                } else {
                    unlockIcon.visibility = View.GONE
                    lockIcon.visibility = View.VISIBLE
                }
            } else {
                if (inEditMode) {
                    unlockIcon.visibility = View.VISIBLE
                    lockIcon.visibility = View.GONE
                } else {
                    unlockIcon.visibility = View.GONE
                    lockIcon.visibility = View.GONE
                }
            }
        }

        return view
    }

    class Holder(itemView: View) {
        val nameView: TextView = itemView.findViewById(R.id.item_index_name)
        val lockIcon: AppCompatImageView = itemView.findViewById(R.id.item_vip_lock)
        val unlockIcon: AppCompatImageView = itemView.findViewById(R.id.item_vip_unlock)
    }
}
