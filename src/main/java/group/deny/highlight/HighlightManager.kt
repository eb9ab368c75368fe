package group.deny.highlight

import androidx.fragment.app.r_2
import app.framework.common.BaseFragment

class HighlightManager {

  val impl: HighlightImpl

  /**
   * Both constructors only choose the host; every call is handed on to impl.
   */
  constructor(fragment: BaseFragment) {
    impl = HighlightImpl(fragment)
  }

  constructor(activity: r_2) {
    impl = HighlightImpl(activity)
  }

  fun addHighlight(aroundBuilder: () -> Around) {
    impl.addHighlight(aroundBuilder)
  }

  fun dismiss() {
    impl.dismiss()
  }
}
