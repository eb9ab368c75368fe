package com.welvano.app.drawable

import android.graphics.Rect

/**
 * Each call returns a new empty Rect, so callers never share one.
 */
object StartReadChapterBaseDrawableTextBounds : () -> Rect {
    override fun invoke(): Rect = Rect()

}
