/*
 * Wraps a Kotlin function so it can be passed wherever RxJava expects a Consumer callback.
 */
package app.framework.common.actiondialog


import io.reactivex.functions.Consumer

/**
 * Adapts a lambda to Consumer. Every selector ends by passing the value to handler exactly
 * once.
 */
class ActionDialogConsumer(
  private val selector: Int,
  private val handler: (Any?) -> Unit,
) : Consumer<Any?> {
  override fun accept(value: Any?) {
    // The selector is matched against 0 through 28, with else covering every other value,
    // negatives included. Because each branch makes the same call, selector 7 and selector 99 both
    // call handler(value). A null value reaches handler as null, and any exception thrown by
    // handler propagates to the RxJava caller.
    return when (selector) {
      0 -> {
        handler(value)
      }
      1 -> {
        handler(value)
      }
      2 -> {
        handler(value)
      }
      3 -> {
        handler(value)
      }
      4 -> {
        handler(value)
      }
      5 -> {
        handler(value)
      }
      6 -> {
        handler(value)
      }
      7 -> {
        handler(value)
      }
      8 -> {
        handler(value)
      }
      9 -> {
        handler(value)
      }
      10 -> {
        handler(value)
      }
      11 -> {
        handler(value)
      }
      12 -> {
        handler(value)
      }
      13 -> {
        handler(value)
      }
      14 -> {
        handler(value)
      }
      15 -> {
        handler(value)
      }
      16 -> {
        handler(value)
      }
      17 -> {
        handler(value)
      }
      18 -> {
        handler(value)
      }
      19 -> {
        handler(value)
      }
      20 -> {
        handler(value)
      }
      21 -> {
        handler(value)
      }
      22 -> {
        handler(value)
      }
      23 -> {
        handler(value)
      }
      24 -> {
        handler(value)
      }
      25 -> {
        handler(value)
      }
      26 -> {
        handler(value)
      }
      27 -> {
        handler(value)
      }
      28 -> {
        handler(value)
      }
      else -> {
        handler(value)
      }
    }
  }
}
