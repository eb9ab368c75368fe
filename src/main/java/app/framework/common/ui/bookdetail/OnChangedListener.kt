/*
 * Callback interface that reports a fold line together with a current line count.
 */
package app.framework.common.ui.bookdetail

interface OnChangedListener {
    fun onChanged(foldLine: Int, currentLines: Int)
}
