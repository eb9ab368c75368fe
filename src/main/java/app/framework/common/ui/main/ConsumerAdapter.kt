/*
 * Adapts a Kotlin function to the RxJava Consumer interface so it can be passed where a Consumer
 * is expected. The kind value is stored but does not change the outcome.
 */
package app.framework.common.ui.main

import io.reactivex.functions.Consumer

/*
 * Consumer that forwards each value to [action].
 */
class ConsumerAdapter(private val kind: Int, private val action: (Any?) -> Unit) : Consumer<Any?> {
  override fun accept(o: Any?) {
    // Every branch, including else, makes the same call, so any Int kind, even negative or above
    // 28, passes o to action unchanged.
    when (kind) {
      0 -> action(o)
      1 -> action(o)
      2 -> action(o)
      3 -> action(o)
      4 -> action(o)
      5 -> action(o)
      6 -> action(o)
      7 -> action(o)
      8 -> action(o)
      9 -> action(o)
      10 -> action(o)
      11 -> action(o)
      12 -> action(o)
      13 -> action(o)
      14 -> action(o)
      15 -> action(o)
      16 -> action(o)
      17 -> action(o)
      18 -> action(o)
      19 -> action(o)
      20 -> action(o)
      21 -> action(o)
      22 -> action(o)
      23 -> action(o)
      24 -> action(o)
      25 -> action(o)
      26 -> action(o)
      27 -> action(o)
      28 -> action(o)
      else -> action(o)
    }
  }
}
