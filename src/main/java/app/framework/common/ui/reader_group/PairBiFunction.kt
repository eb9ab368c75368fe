/*
 * Two-argument function adapter that passes both inputs to the wrapped lambda and returns its Pair
 * result.
 */
package app.framework.common.ui.reader_group

class PairBiFunction(action: (a: Any?, b: Any?)->Pair<*, *>?): pd.c_2<Any?, Any?, Any?> {
    val runnable = action

    override fun apply(t1: Any?, t2: Any?): Any? {
        return runnable(t1, t2) as Pair<*, *>?
    }
}
