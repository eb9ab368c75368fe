/*
 * Base for the chapter-end ad: subclasses report their content height and draw themselves, and
 * drawAd just forwards to draw.
 */
package com.welvano.app.drawable

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/** The ad drawn in the free space below the last page of a chapter. */
abstract class ChapterEndAdDrawable2 : Drawable() {

    abstract fun contentHeight(): Float

    fun drawAd(canvas: Canvas) = draw(canvas)
}
