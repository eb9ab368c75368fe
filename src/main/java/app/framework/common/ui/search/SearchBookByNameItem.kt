/*
 * Renders one search result row. The book's name is shown with every case-insensitive match of the
 * typed query's keywords colored in the accent color, and a tap on the row is passed to
 * onBookClick with the bound book. Both book and bookName are lateinit and must be set before bind
 * runs.
 */
package app.framework.common.ui.search

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.opomah.app.R
import app.model.Book
import app.ui.binding.SearchItemBinding
import java.util.regex.Pattern

abstract class SearchBookByNameItem : ViewBindingEpoxyModelWithHolder<SearchItemBinding>() {

    lateinit var book: Book

    var onBookClick: ((book: Book) -> Unit)? = null

    /**
     * The raw query text. It is split into keywords that drive the highlighting, so it can differ
     * from book.name.
     */
    lateinit var bookName: String

    override fun SearchItemBinding.bind() {
        with(book) {
            val context = nameView.context
            nameView.text = SpannableStringBuilder(name).apply {
                // Highlight every part of the name that matches one of the typed keywords
                val keyList = bookName.trim().split(Regex("[^0-9a-zA-Z\\u4e00-\\u9fa5]"))
                // Builds an alternation of the non-blank keywords. For example, "Harry Potter"
                // splits into ["Harry", "Potter"] and becomes "(Harry|Potter)".
                val reg = StringBuilder("(")
                for (index in keyList.indices) {
                    val key = keyList[index]
                    if (key.isNotEmpty() && key.isNotBlank()) {
                        reg.append(key)
                        if (index < keyList.size - 1) {
                            reg.append("|")
                        }
                    }
                }
                reg.append(")")
                val p = Pattern.compile(reg.toString(), Pattern.CASE_INSENSITIVE)
                val m = p.matcher(name)
                // Each match adds its own span over start..end. For the name "Harry Potter and
                // Harry", the pattern above colors three ranges.
                while (m.find()) {
                    val start = m.start()
                    val end = m.end()
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.colorAccent)
                        ), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // The listener reads onBookClick when the row is clicked, so it may be assigned or
            // replaced after bind.
            root.setOnClickListener { onBookClick?.invoke(book) }
        }
    }

}
