package com.welvano.app.extra

import android.content.Context
import android.widget.FrameLayout
import text.layout.TextLayout

/**
 * The view a page puts over its non-content styles (home, unlock, payment, login, error). The
 * builder that fills it registers what to do when the page is recycled, redrawn after a reading
 * mode change, or given fresh extra data.
 */
class ExtraView(context: Context) : FrameLayout(context) {

    var dispatch = false

    private var recycleBlock: (() -> Unit)? = null
    private var reDrawBlock: ((TextLayout) -> Unit)? = null
    private var refreshBlock: ((Any?) -> Unit)? = null

    val onRecycle: (() -> Unit)? get() = recycleBlock
    val onReDraw: ((TextLayout) -> Unit)? get() = reDrawBlock
    val refreshExtraData: ((Any?) -> Unit)? get() = refreshBlock

    fun setOnRecycle(block: () -> Unit) {
        recycleBlock = block
    }

    fun setOnReDraw(block: (TextLayout) -> Unit) {
        reDrawBlock = block
    }

    fun setRefreshExtraData(block: (Any?) -> Unit) {
        refreshBlock = block
    }
}
