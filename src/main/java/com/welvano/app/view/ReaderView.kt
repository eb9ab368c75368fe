package com.welvano.app.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The reader's page area, holding the pages of the open chapter. */
class ReaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface Callback {
        /** A tap in the middle of the page: show or hide the reader's bars. */
        fun onToggle()
    }
}
