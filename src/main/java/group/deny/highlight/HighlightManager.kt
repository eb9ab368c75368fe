/*
 * Highlight manager: a thin front that forwards each call to a HighlightImpl built from either a
 * fragment or an activity, so callers add targets, set options and show or dismiss through one
 * type.
 */
package group.deny.highlight

import androidx.fragment.app.FragmentActivity
import app.framework.common.BaseFragment
import app.highlight.HighlightTarget

class HighlightManager {

  /**
   * Set once by whichever constructor runs; never reassigned.
   */
  val impl: HighlightImpl

  constructor(fragment: BaseFragment<*>) {
    impl = HighlightImpl(fragment)
  }

  constructor(activity: FragmentActivity) {
    impl = HighlightImpl(activity)
  }

  fun addHighlight(aroundBuilder: () -> HighlightTarget) {
    impl.addHighlight(aroundBuilder)
  }

  fun dismiss() {
    impl.dismiss()
  }

  fun setEnableHighlight(enable: Boolean) {
    impl.enableHighlight(enable)
  }

  fun setInterceptBackPressed(intercept: Boolean) {
    impl.interceptBackPressed(intercept)
  }

  fun setOnRemoveViewListener(listener: () -> Unit) {
    impl.onDismissListener = listener
  }

  fun show() {
    impl.show()
  }
}
