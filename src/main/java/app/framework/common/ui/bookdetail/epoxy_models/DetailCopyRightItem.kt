/*
 * Fills the book info block from book: the abbreviated word count, age class, author, publish
 * line, an origin statement and a report button. book must be set before bind runs. The word count
 * is scaled to a unit, formatted to one decimal place and placed in a string resource. Spanish
 * locales get spelled-out unit words, and other locales get K or M. The origin statement is a
 * coloured title followed by one of two body strings, chosen from the book's origin fields.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.framework.common.injection.RepositoryProvider
import app.ui.binding.BookDetailInfoBinding
import com.opomah.app.R
import app.model.Book
import java.text.DecimalFormat

class DetailCopyRightItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {
    private val binding: BookDetailInfoBinding by lazy {
        val view: View = LayoutInflater.from(context).inflate(R.layout.book_detail_item_copy_right,
            this,
            false)
        addView(view)
        BookDetailInfoBinding.bind(view)
    }

    lateinit var book: Book
    var listener: ((Boolean) -> Unit)? = null
    var listenerReport: (() -> Unit)? = null

    @SuppressLint("SetTextI18n")
    fun bind() {
        // Abbreviate the word count; the Spanish locale gets its own unit words.
        val wordCount = book.wordCount
        val locale = RepositoryProvider.userLocale
        val value: Float
        val unit: String
        // Only Spanish has a billions unit. For example, 1,500,000,000 words shows "1.5mil
        // millones" in Spanish but "1500M" in other locales. 1,234,567 shows "1.2M" or
        // "1.2millones", and 12,000 shows "12K".
        if (wordCount >= 1000000000 && "es" == locale.language) {
            value = wordCount / 1e9f
            unit = "mil millones"
        } else if (wordCount >= 1000000) {
            value = wordCount / 1e6f
            unit = if ("es" == locale.language) "millones" else "M"
        } else if (wordCount >= 1000) {
            value = wordCount / 1000f
            unit = if ("es" == locale.language) "mil" else "K"
        } else {
            value = wordCount.toFloat()
            unit = ""
        }
        // The pattern keeps at most one decimal digit and drops it when it is zero, so 12.0 prints
        // as "12".
        val formatted = DecimalFormat("####.#").format(value.toDouble())
        binding.wordInfo.text =
            context.resources.getString(R.string.detail_word_info, Regex("\\.[0]+$").replaceFirst(formatted, "") + unit)
        binding.ageInfo.text =
            context.getString(R.string.detail_age_info, book.ageClass)
        binding.copyrightAuthor.text =
            context.getString(R.string.detail_author_info, book.authorName.ifEmpty {
                "-- --"
            })
        // When authorName is empty, the "-- --" fallback text is set but the view is hidden.
        binding.copyrightAuthor.visibility = if (book.authorName.isNotEmpty()) View.VISIBLE else View.GONE
        // The publish line combines the app name with publishTime. An empty publishTime shows "--
        // --" instead.
        binding.publishInfo.text = if (book.publishTime.isNotEmpty()) {
            context.getString(
                R.string.published_info,
                context.getString(R.string.app_name),
                book.publishTime
            )
        } else {
            "-- --"
        }
        // listenerReport is read when the click happens, so it can be assigned after bind.
        binding.detailBottomReportView.setOnClickListener {
            listenerReport?.invoke()
        }
        val tvOriginDesTitle =
            context.resources.getString(R.string.book_detail_content_tip_title)
        // The original-work statement is used only when originType is 1, authorId is positive and
        // an author name is present. Any other case falls back to the not-original statement.
        val isShowOrigin: Boolean =
            book.originType == 1 && book.authorId > 0 && book.authorName.isNotEmpty()
        val tvOriginDesBody: String = context.resources.getString(
            if (isShowOrigin) R.string.detail_copy_right_origin
            else R.string.detail_copy_right_not_origin)
        val oriDesTex=tvOriginDesTitle+tvOriginDesBody

        val oriDesTexSpe =  SpannableString(oriDesTex)

        // Only the title part, from index 0 to the title's length, is coloured, and the body keeps
        // the view's own colour.
        oriDesTexSpe.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,R.color.color_333333)),
            0,
            tvOriginDesTitle.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE)



        binding.tvOriginDes.text=oriDesTexSpe
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
