/*
 * Consumer adapter that passes each value to the wrapped lambda. Each branch, from 0 to 19 and
 * else, makes the same call, so the type passed in does not change what accept does.
 */
package app.framework.common.ui.reader_group

class WelvaNoCallback(type: Int, action: (it:Any?)->Unit): pd.g_2<Any?> {
    val actionType = type
    val runnable = action

    override fun accept(it: Any?) {
        when (actionType) {
            0 -> runnable(it)
            1 -> runnable(it)
            2 -> runnable(it)
            3 -> runnable(it)
            4 -> runnable(it)
            5 -> runnable(it)
            6 -> runnable(it)
            7 -> runnable(it)
            8 -> runnable(it)
            9 -> runnable(it)
            10 -> runnable(it)
            11 -> runnable(it)
            12 -> runnable(it)
            13 -> runnable(it)
            14 -> runnable(it)
            15 -> runnable(it)
            16 -> runnable(it)
            17 -> runnable(it)
            18 -> runnable(it)
            19 -> runnable(it)
            else -> runnable(it)
        }
    }
}
