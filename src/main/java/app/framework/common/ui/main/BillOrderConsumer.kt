package app.framework.common.ui.main

import functions.ValueConsumer

/*
 * Consumer that forwards each value to [action].
 */
class BillOrderConsumer(private val kind: Int, private val action: (Any?) -> Unit) : ValueConsumer {
  override fun accept(o: Any?) {
    when (kind) {
      // Kind 0 goes through RestoreBillCompleteOrderDisposable2.forward; every other kind calls
      // action directly.
      0 -> RestoreBillViewModel.RestoreBillCompleteOrderDisposable2.forward(action, o)
      else -> action(o)
    }
  }
}
