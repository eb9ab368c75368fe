package app.framework.common.ui.main

import io.reactivex.functions.Consumer as ValueConsumer

/*
 * Consumer that forwards each value to [action].
 */
class BillOrderConsumer(private val kind: Int, private val action: (Any?) -> Unit) : ValueConsumer<Any?> {
  override fun accept(o: Any?) {
    when (kind) {
      // Kind 0, like every other kind, calls action directly.
      0 -> action(o)
      else -> action(o)
    }
  }
}
