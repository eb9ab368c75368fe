package com.welvano.app.drawable

import android.graphics.drawable.Drawable

/** The comments listed below the last page of a chapter. */
abstract class ChapterEndCommentListDrawable : Drawable()
