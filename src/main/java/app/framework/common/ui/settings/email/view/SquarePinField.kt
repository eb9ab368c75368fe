/*
 * Draws a row of square PIN cells on top of PinField, one per field. Each cell's square comes from
 * the per-field width minus half the gap on each side, centred on the view's vertical middle. Each
 * cell is then filled and outlined, and gets its typed character or hint character, a blinking
 * cursor and a highlight. The corner radius is read from styled attributes at construction, and a
 * new value redraws the view.
 */
package app.framework.common.ui.settings.email.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import app.framework.common.R

class SquarePinField : PinField {

	/**
	 * Zero makes drawFieldRect use sharp rectangles; any positive value rounds both corner axes
	 * equally.
	 */
	private var cornerRadius = 0f
		set(value) {
			field = value
			invalidate()
		}

	/**
	 * Five density-independent pixels, using the system density, by which the cursor line stops
	 * short of a square's top and bottom edges.
	 */
	private val highlightPadding =
		Resources.getSystem().displayMetrics.density * 5f

	constructor(context: Context, attr: AttributeSet) : super(context, attr) {
		val array = context.theme.obtainStyledAttributes(attr, R.styleable.SquarePinField,
			DEFAULT_INDEX, DEFAULT_INDEX)

		try {
			// Index 0 is the first attribute of the SquarePinField styleable; when it is absent
			// the current 0f is kept, and finally recycles the array even if reading throws.
			cornerRadius =
				array.getDimension(0, cornerRadius)
		} finally {
			array.recycle()
		}
	}

	private fun drawFieldRect(
		canvas: Canvas?, left: Float, top: Float, right: Float, bottom: Float, paint: Paint?,
	) {
		if (cornerRadius > 0f) {
			canvas?.drawRoundRect(left, top, right, bottom, cornerRadius, cornerRadius, paint)
		} else {
			canvas?.drawRect(left, top, right, bottom, paint)
		}
	}

	public override fun onDraw(canvas: Canvas) {
		for (i in DEFAULT_INDEX until numberOfFields) {
			// This is the cell's left x in pixels, not an index: with singleFieldWidth 100, cell 2
			// starts at 200.
			val fieldIndex = i * singleFieldWidth

			// -1 means no explicit gap was set
			val gapWidth =
				if (distanceInBetween != -1f) distanceInBetween else defaultDistanceInBetween

			val halfGapWidth = gapWidth / 2

			// With a width of 100 and a gap of 20, cell 2 spans 210 to 290.
			val (left, right) = Pair(
				first = fieldIndex + halfGapWidth,
				second = fieldIndex + singleFieldWidth - halfGapWidth
			)

			// The height is made equal to the width so each cell is a square: an 80-wide cell in a
			// 200-high view gets top 60 and bottom 140.
			val (top, bottom) = Pair(
				first = height / 2 - ((right - left) / 2),
				second = height / 2 + ((right - left) / 2)
			)

			val y = top + (bottom - top) / 2 + lineThickness

			val baseLineY = y + textPaint.textSize / 4

			val character = getCharAt(i)

			val centerX = left + (right - left) / 2

			// The background is filled first so the outline and any highlight are drawn over it.
			drawFieldRect(canvas, left, top + 0, right, bottom, fieldBgPaint)
			when {
				highlightType == HighlightType.ALL_FIELDS && hasFocus() -> {
					drawFieldRect(canvas, left, top, right, bottom, highlightPaint)
				}

				else -> {
					drawFieldRect(canvas, left, top, right, bottom, fieldPaint)
				}
			}

			character?.let {
				canvas.drawText(character.toString(), centerX, baseLineY, textPaint)
			}

			// The hint shows only while the text is empty and the view is unfocused; each cell
			// takes the hint character at its own index, and getOrNull leaves cells past the
			// hint's end blank.
			val shouldShowHint =
				(text!!.isEmpty() || text!!.isBlank()) && !isFocused && hint != null && hint.isNotBlank() && hint.isNotEmpty()

			with(canvas) {
				if (shouldShowHint) hint.getOrNull(i)?.let {
					canvas.drawText(it.toString(), centerX, baseLineY, hintPaint)
				}
			}

			// The cursor sits in the cell whose index equals the text length, the next one to
			// fill.
			if (hasFocus() && i == (text?.length ?: 0) && isCursorEnabled) {
				with(highlightPaint) {

					// Visibility flips at most once per 500 ms, and the delayed invalidate keeps
					// redrawing so the blink continues while focused.
					if (System.currentTimeMillis() - lastCursorToggleTime > 500) {
						cursorVisible = !cursorVisible
						lastCursorToggleTime = System.currentTimeMillis()
					}
					if (cursorVisible) {
						canvas.drawLine(
							centerX,
							top + (highLightThickness + highlightPadding),
							centerX,
							bottom - (highLightThickness + highlightPadding),
							this,
						)
					}
					postInvalidateDelayed(cursorBlinkInterval)
				}
			}

			val textSize = text?.length ?: 0

			val drawHighlight = {
				drawFieldRect(canvas, left, top, right, bottom, highlightPaint)
			}
			// CURRENT_FIELD marks the cell at the text length, and COMPLETED_FIELDS marks every
			// filled cell before it.
			if (hasFocus()) when {
				highlightType == HighlightType.NO_FIELDS -> {}
				highlightType == HighlightType.CURRENT_FIELD && i == textSize -> drawHighlight()
				highlightType == HighlightType.COMPLETED_FIELDS && i < textSize -> drawHighlight()
			}
		}
	}

	companion object {
		const val DEFAULT_INDEX = 0
	}
}
