package com.welvano.app.drawable

import android.graphics.drawable.Drawable

/** The start-reading mark of a chapter's first page. */
abstract class StarReadDrawable : Drawable()
