/*
 * Wraps a function as a ValueConsumer: a nonzero kind calls it directly, while kind 0 passes it
 * and the value to HomeFragment.EnsureViewListener2.dispatch.
 */
package app.framework.common.ui.home

import functions.ValueConsumer

class FunctionConsumer(val kind: Int, val function: (Any?) -> Unit) : ValueConsumer {
    override fun accept(value: Any?) {
        if (kind != 0) {
            function.invoke(value)
        } else {
            HomeFragment.EnsureViewListener2.dispatch(function, value)
        }
    }
}
