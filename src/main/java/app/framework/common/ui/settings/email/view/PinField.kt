/*
 * Sets up the shared state for PIN-style boxes: field count, density-scaled thicknesses, cursor
 * timing and the paints used for drawing. onMeasure splits the measured width evenly into
 * singleFieldWidth. onSelectionChanged keeps the caret pinned at the end of the text, so input
 * only grows or shrinks at the last box.
 */
package app.framework.common.ui.settings.email.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text shown as [numberOfFields] boxes, one character each; subclasses draw the boxes.
 * The typed text is limited to the number of fields.
 */
open class PinField(context: Context, attr: AttributeSet) : AppCompatEditText(context, attr) {
    enum class HighlightType { ALL_FIELDS, CURRENT_FIELD, COMPLETED_FIELDS, NO_FIELDS }

    private val density = resources.displayMetrics.density

    protected var numberOfFields = 6
    protected var singleFieldWidth = 0
    protected var distanceInBetween = -1f
    protected val defaultDistanceInBetween = 8 * density
    /**
     * Thicknesses are dp values times density, so at density 3 lines are 3px and the highlight is
     * 6px.
     */
    protected var lineThickness = 1 * density
    protected var highLightThickness = 2 * density
    protected var highlightType = HighlightType.CURRENT_FIELD
    protected var isCursorEnabled = true
    @JvmField
    protected var cursorVisible = false
    protected var lastCursorToggleTime = 0L
    protected val cursorBlinkInterval = 500L

    /**
     * Takes the EditText's own colour and pixel size at construction, so box text starts out
     * matching the view's styled text.
     */
    protected val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        color = currentTextColor
        textSize = this@PinField.textSize
    }
    /**
     * Copies textPaint's alignment and size, changing only the colour to the hint colour.
     */
    protected val hintPaint = Paint(textPaint).apply { color = currentHintTextColor }
    protected val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.LTGRAY
        strokeWidth = lineThickness
    }
    protected val fieldBgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.TRANSPARENT }
    /**
     * Keeps fieldPaint's stroke style but draws thicker and darker.
     */
    protected val highlightPaint = Paint(fieldPaint).apply {
        color = Color.DKGRAY
        strokeWidth = highLightThickness
    }

    init {
        background = null
        isCursorVisible = false
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
    }

    fun setTextPaintColor(color: Int) {
        textPaint.color = color
        invalidate()
    }

    fun setHighlightPaintColor(color: Int) {
        highlightPaint.color = color
        invalidate()
    }

    protected fun getCharAt(index: Int): Char? = text?.getOrNull(index)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Integer division: 301px over 6 fields gives 50px each, leaving 1px unused.
        singleFieldWidth = measuredWidth / numberOfFields
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        val end = text?.length ?: 0
        // Any other caret or selection is moved back to the end; setSelection calls this again
        // with both ends at the end, and that call reaches super.
        if (selStart != end || selEnd != end) setSelection(end) else super.onSelectionChanged(selStart, selEnd)
    }
}
