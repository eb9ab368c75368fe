package app.framework.common.ui.main

import functions.ValueConsumer

/*
 * Consumer that forwards each value to [action].
 */
class OrderActionConsumer(private val kind: Int, private val action: (Any?) -> Unit) : ValueConsumer {
  override fun accept(o: Any?) {
    when (kind) {
      // Kind 0 uses RestoreBillCompleteOrderDisposable2.accept, not forward; other kinds call
      // action directly.
      0 -> RestoreBillViewModel.RestoreBillCompleteOrderDisposable2.accept(action, o)
      else -> action(o)
    }
  }
}
