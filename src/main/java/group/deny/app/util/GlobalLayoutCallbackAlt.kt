/*
 * Same adapter: runs the given function on each global layout callback.
 */
package group.deny.app.util

import android.view.ViewTreeObserver

class GlobalLayoutCallbackAlt(private val callback: () -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() = callback()
}
