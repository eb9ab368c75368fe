/*
 * Binds a book's chapter catalog to a list, one row per chapter. Each title is coloured by whether
 * it is the current chapter, a read one or an unread one. Locked chapters get a lock or unlock
 * icon. Callers fill the public collections and flags, which getView reads on every bind, so
 * changes show only after the list is redrawn, for instance through notifyDataSetChanged.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.opomah.app.R
import group.deny.reader.config.OptionConfig
import app.model.Chapter

/** 章节目录适配器 */
class ChapterCatalogAdapter(val context: Context, mSetting: OptionConfig) : BaseAdapter() {
    val items: ArrayList<Chapter> = ArrayList()
    /**
     * Read chapters are stored as string ids and looked up with id.toString(), so entries must use
     * the plain decimal form.
     */
    val readIds: LinkedHashSet<String> = LinkedHashSet()
    val unlockedIds: HashSet<Int> = HashSet()

    var highlightLine = false
    var nightMode = false
    var currentId = 0
    /**
     * When true, every locked chapter shows the unlock icon whatever unlockedIds holds.
     */
    var allUnlocked = false

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return items[position].id.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Rows are recycled: a newly inflated row stores its Holder in the tag and a reused
        // convertView hands it back, so findViewById runs once per inflated row.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.item_reader_index, parent, false).apply {
                tag = Holder(this)
            }
        val holder = view.tag as Holder
        val chapter = items[position]
        val id = chapter.id
        holder.nameView.text = chapter.name
        if (highlightLine) {
            holder.lineView.setBackgroundResource(R.color.color_EDEDED)
        } else {
            holder.lineView.setBackgroundResource(R.color.color_1Afff)
        }
        val textView = holder.nameView
        // Colour priority is current chapter, then read, then unread; nightMode only picks the
        // dark or light variant of the last two.
        if (id == currentId) {
            textView.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccent
                )
            )
        } else if (readIds.contains(id.toString())) {
            if (nightMode) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_99fff))
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            }
        } else {
            if (nightMode) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_4dfff))
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_4d000))
            }
        }
        val lockState = chapter.lockState
        val imageView = holder.vipIcon
        if (lockState != 0) {
            if (allUnlocked || unlockedIds.contains(id)) {
                imageView.setImageResource(
                    if (nightMode) R.drawable.ic_unlock_vip_darktheme else R.drawable.ic_unlock_vip
                )
            } else {
                imageView.setImageResource(
                    if (nightMode)
                        R.drawable.ic_lock_vip_darktheme
                    else
                        R.drawable.ic_lock_vip
                )
            }
        }
        // INVISIBLE keeps the icon's space in free rows; a recycled row may still hold an old
        // image there, but it stays hidden.
        imageView.visibility = if (lockState == 0) View.INVISIBLE else View.VISIBLE
        return view
    }

    class Holder(view: View) {
        val nameView: CheckedTextView = view.findViewById(R.id.reader_index_name)
        val vipIcon: ImageView = view.findViewById(R.id.reader_index_vip)
        val lineView: View = view.findViewById(R.id.reader_index_line)
    }
}
