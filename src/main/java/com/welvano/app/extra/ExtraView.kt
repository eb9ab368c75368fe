/*
 * Holds a page's extra content and stores three callbacks set by whoever fills it. The reader
 * reads them back through getters that stay null until set, so callers must skip a missing one.
 */
package com.welvano.app.extra

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import text.layout.TextLayout

/**
 * The view a page shows over its text (cover, unlock, payment, login, loading, error). Whoever fills
 * it registers what to do on a redraw (new theme), on recycling and on new data; touches reach its
 * children only while dispatch is on.
 */
class ExtraView(context: Context) : FrameLayout(context) {

    /**
     * Starts false, so the children get no touches until whoever fills the view turns it on.
     */
    var dispatch = false

    private var reDraw: ((TextLayout) -> Unit)? = null
    private var recycle: (() -> Unit)? = null
    private var refresh: ((Any?) -> Unit)? = null

    val onReDraw get() = reDraw
    val onRecycle get() = recycle
    val refreshExtraData get() = refresh

    fun setOnReDraw(block: (TextLayout) -> Unit) {
        reDraw = block
    }

    fun setOnRecycle(block: () -> Unit) {
        recycle = block
    }

    fun setRefreshExtraData(block: (Any?) -> Unit) {
        refresh = block
    }

    /**
     * With dispatch false, the && skips super, so no child sees the event and the view reports it
     * unhandled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = dispatch && super.dispatchTouchEvent(ev)
}
