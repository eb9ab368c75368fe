/*
 * Rx consumer that routes each value by kind. Kinds 0 and 1 pass the function and value to
 * dedicated callbacks, and any other kind calls the function directly.
 */
package com.elritix.data

import io.reactivex.functions.Consumer

class FunctionConsumer(private val kind: Int, private val function: (Any?) -> Unit) : Consumer<Any> {
    override fun accept(t: Any?) {

        when (kind) {
            0 -> LoginWithFacebookCallback.accept(function, t)
            1 -> GetActQuickCallback.accept(function,t)
            else -> function(t)
        }
    }

}
