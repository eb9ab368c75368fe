/*
 * Draws a chapter-end ad row: a rounded pill plus a decoration icon and one line of text. The text
 * is measured once at construction. Each drawContent call first colors the shared textPaint for
 * the pill, then recolors it for the text. It then lays out the icon and text in one of two ways.
 * If the measured width fits, they are centered as a group. If not, they start at the pill's left
 * margin and the text is ellipsized.
 */
package app.framework.common.ui.reader_group.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import androidx.activity.Conversions
import androidx.core.content.ContextCompat
import com.opomah.app.R
import com.welvano.app.drawable.ReaderBaseDrawable
import text.layout.TextLayout
import util.DensityUtil

class ChapterEndAdDrawable(
    private val context: Context,
    private val layout: TextLayout,
    private val text: String
) : ReaderBaseDrawable() {

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Filled once in init with the full text at 14sp. Every layout decision and text position in
     * drawContent reads it, including in the ellipsized case.
     */
    private val textBounds = Rect()
    /**
     * The icon is resolved on first access during drawing, not at construction. If the resource
     * lookup returned null, the !! would throw at that point.
     */
    private val decorationImage = lazy {
        ContextCompat.getDrawable(context, R.drawable.icon_ad_chapter_end)!!
    }
    /**
     * Updated on each drawContent and read by getRoundedBounds. Before the first draw, that method
     * therefore returns an empty rect at the origin.
     */
    private val backgroundRect = RectF()

    private val horizontalPadding = Conversions.dpToPx(42)
    private val height = DensityUtil.dpToPx(40f)
    private val iconWidth = DensityUtil.dpToPx(20f)
    private val iconHeight = DensityUtil.dpToPx(20f)
    private val textGap = Conversions.dpToPx(4)
    private val iconMargin = Conversions.dpToPx(12)

    init {
        textPaint.textSize = DensityUtil.spToPx(14f)
        textPaint.getTextBounds(text, 0, text.length, textBounds)
    }

    override fun getRoundedBounds(): Rect = Rect().apply { backgroundRect.roundOut(this) }

    override fun getTextPaint(): TextPaint = textPaint

    override fun getHeight(): Int = height.toInt()

    override fun drawContent(canvas: Canvas) {
        val color = if (layout.config.isNightMode) {
            R.color.color_reader_ad_night
        } else {
            R.color.color_reader_ad_day
        }
        textPaint.color = ContextCompat.getColor(context, color)
        // The pill's horizontal edges come from contentWidth and horizontalPadding without adding
        // bounds.left, while its top follows bounds.top.
        backgroundRect.set(
            horizontalPadding.toFloat(),
            bounds.top.toFloat(),
            layout.contentWidth - horizontalPadding.toFloat(),
            bounds.top + height
        )
        // Corner radii of height / 2 make both ends of the pill fully round.
        canvas.drawRoundRect(backgroundRect, height / 2, height / 2, textPaint)

        // The paint switches to the accent color only after the pill is filled, because the same
        // paint draws both the pill and the text.
        textPaint.color = ContextCompat.getColor(context, R.color.colorAccent)
        // This centers the measured text box in the row and lifts it by one dp unit. drawText
        // later adds the text height back, so the text's bottom lands near top + (height +
        // textHeight) / 2 minus that unit.
        val baseline = bounds.top + (height - textBounds.height()) / 2 - Conversions.dpToPx(1)

        // Offset that centers the icon vertically. For example, a 40 row and a 20 icon give 10, so
        // the icon spans top+10 to top+30.
        val centerVertical = (height - iconHeight) / 2

        // Text too wide for the pill: ellipsize it and start the icon at the left margin;
        // otherwise center icon and text together.
        if (textBounds.width() > layout.contentWidth - horizontalPadding * 2 - iconMargin * 2 - iconWidth - textGap) {
            // Room left for text after both paddings, both icon margins, the icon and the gap. For
            // example, contentWidth 360 with 42, 12, 20 and 4 px gives 360 - 84 - 24 - 20 - 4 =
            // 228.
            val availableWidth = layout.contentWidth - horizontalPadding * 2 - iconMargin * 2 - iconWidth - textGap
            val ellipsizedText = TextUtils.ellipsize(text, textPaint, availableWidth, TextUtils.TruncateAt.END).toString()
            val rect = Rect()
            textPaint.getTextBounds(ellipsizedText, 0, ellipsizedText.length, rect)
            // The icon starts just inside the pill's left margin, and the text follows it after
            // the gap.
            val startLeft = bounds.left + horizontalPadding + iconMargin
            decorationImage.value.setBounds(startLeft, bounds.top + centerVertical.toInt(), startLeft + iconWidth.toInt(), bounds.top + height.toInt() - centerVertical.toInt())
            decorationImage.value.draw(canvas)
            // The vertical position still uses the full text's height, not the ellipsized text's.
            canvas.drawText(
                ellipsizedText,
                startLeft + iconWidth + textGap,
                baseline + textBounds.height(),
                textPaint
            )
        } else {
            // Centers the icon, gap and text as one group across bounds.width(). For example,
            // width 360, text 100, gap 4 and icon 20 give spacer 256 and startLeft 118, so the
            // group spans 118 to 242 with 118 free on each side.
            val spacer = bounds.width() - textBounds.width() - textGap
            val startLeft = (spacer - iconWidth.toInt()) / 2
            decorationImage.value.setBounds(bounds.left + startLeft, bounds.top + centerVertical.toInt(), bounds.left + startLeft + iconWidth.toInt(), bounds.top + height.toInt() - centerVertical.toInt())
            decorationImage.value.draw(canvas)
            canvas.drawText(
                text,
                bounds.left + startLeft + iconWidth + textGap,
                baseline + textBounds.height(),
                textPaint
            )
        }
    }
}
