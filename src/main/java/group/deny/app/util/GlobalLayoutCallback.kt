/*
 * Wraps a function as an OnGlobalLayoutListener, running it on each global layout.
 */
package group.deny.app.util

import android.view.ViewTreeObserver

class GlobalLayoutCallback(private val callback: () -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {
  override fun onGlobalLayout() = callback()
}
