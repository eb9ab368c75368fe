package app.framework.common.ui.main

import functions.ValueConsumer

/*
 * Consumer that forwards each value to [action].
 */
class BadgeConsumer(private val kind: Int, private val action: (Any?) -> Unit) : ValueConsumer {
  override fun accept(o: Any?) {
    when (kind) {
      // Kind 0 routes through ObserverUserBadgeSubscribe1; any other kind calls action directly.
      0 -> MainViewModel.ObserverUserBadgeSubscribe1.accept(action, o)
      else -> action(o)
    }
  }
}
