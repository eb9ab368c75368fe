/*
 * Epoxy model for the content notice on a book detail page. It joins a title string with an origin
 * or non-origin string chosen by origin, colors the title part, and turns the text from the first
 * match of the report label to the end into a DetailTopTipsSpan. The span receives this model and
 * two fixed colors, and touches on the text view are routed through TextViewTouchHelper. bind is
 * final, so subclasses cannot change how the text is built.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.DualTextBinding
import com.opomah.app.R
import touch.TextViewTouchHelper
import touch.TextViewTouchListener

@SuppressLint("NonConstantResourceId")
abstract class DetailTopTips(
    @JvmField val origin: Boolean
): ViewBindingEpoxyModelWithHolder<DualTextBinding>() {


    @JvmField
    var listener: (() -> Unit) ?= null

    /**
     * Reads only resources and origin, so the same inputs always produce the same spans.
     */
    final override fun DualTextBinding.bind() {
        val contentTips = firstText
        val title = contentTips.context.resources.getString(R.string.book_detail_content_tip_title)
        val originTips = contentTips.context.resources.getString(
            if (origin) R.string.book_detail_content_tip_origin
            else R.string.book_detail_content_tip_not_origin
        )
        val contentStr = "$title$originTips"
        val spannableString = SpannableString(contentStr)
        // The colored range runs from 0 to title.length, so a five-character title colors
        // characters 0 through 4 and leaves the rest of the text unchanged.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(contentTips.context,R.color.color_333333)),
            0,
            title.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        val reportTitle = contentTips.context.resources.getString(R.string.detail_report_small)
        // indexOf returns the first occurrence, or -1 when the report label does not appear in the
        // text. In the -1 case no tap span is added; otherwise, with a 40-character text and the
        // label at 32, the span covers 32 to 40.
        val index = contentStr.indexOf(reportTitle)
        if (index != -1) {
            spannableString.setSpan(
                DetailTopTipsSpan(
                    this@DetailTopTips,
                    Color.parseColor("#A3A1A6"),
                    Color.parseColor("#FFA9BEE2")
                ), index,
                contentStr.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        contentTips.text = spannableString
        // A new helper and touch listener are created on every bind, replacing whatever touch
        // listener the reused view held before.
        val textViewTouchHelper = TextViewTouchHelper(contentTips)
        contentTips.setOnTouchListener(
            TextViewTouchListener(
                textViewTouchHelper
            )
        )
    }
}
