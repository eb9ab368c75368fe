package com.welvano.app.drawable

import android.graphics.drawable.Drawable

/** The gift and comment buttons below the last page of a chapter. */
abstract class ChapterEndGiftAndCommentDrawable : Drawable()
