/*
 * Adapts a one-argument function to the ValueConsumer interface, so a Kotlin lambda can be passed
 * wherever a ValueConsumer is expected.
 */
package app.framework.common.ui.reader_group.sameauthor

import functions.ValueConsumer

// Shared by several call sites; every variant forwards the value to the wrapped function.
class Function1Consumer(
    val cellContainer: Int,
    val functionRef: Function1<Any?, Any?>
) : ValueConsumer {
    /**
     * Whatever functionRef returns is dropped, because accept produces no result.
     */
    override fun accept(t: Any?) {
        // The branch is chosen by cellContainer, which is fixed when the consumer is built, so a
        // given instance takes the same branch on every call.
        when (cellContainer) {
            17 -> {
                functionRef.invoke(t)
            }
            16 -> {
                functionRef.invoke(t)
            }
            15 -> {
                functionRef.invoke(t)
            }
            14 -> {
                functionRef.invoke(t)
            }
            13 -> {
                functionRef.invoke(t)
            }
            12 -> {
                functionRef.invoke(t)
            }
            11 -> {
                functionRef.invoke(t)
            }
            10 -> {
                functionRef.invoke(t)
            }
            9 -> {
                functionRef.invoke(t)
            }
            8 -> {
                functionRef.invoke(t)
            }
            7 -> {
                functionRef.invoke(t)
            }
            6 -> {
                functionRef.invoke(t)
            }
            5 -> {
                functionRef.invoke(t)
            }
            4 -> {
                functionRef.invoke(t)
            }
            3 -> {
                functionRef.invoke(t)
            }
            2 -> {
                functionRef.invoke(t)
            }
            1 -> {
                functionRef.invoke(t)
            }
            0 -> {
                functionRef.invoke(t)
            }
            else -> {
                // Any cellContainer outside 0 to 17, negatives included, lands here and passes t
                // through in the same way.
                functionRef.invoke(t)
            }
        }
    }
}
