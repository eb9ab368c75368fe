/*
 * Mapping function that runs the wrapped lambda on each value. actionType only picks the type the
 * result is cast to.
 */
package app.framework.common.ui.reader_group

class MapFunction(actionType: Int, action: (a: Any?)->Any?): pd.i_2<Any?, Any?> {
    val runnable = action
    val actionType = actionType

    override fun apply(t: Any?): Any? {
        return when (actionType) {
            0 -> runnable(t)
            // A non-null result of any other type throws ClassCastException. Null passes through.
            1 -> runnable(t) as ld.w_2<*>?
            else -> runnable(t) as List<*>?
        }
    }
}
