/*
 * Wraps a one-argument Kotlin function as both an RxJava Function and an RxJava Consumer. The tag
 * picks the cast applied to the result of apply, while accept ignores it.
 */
package com.elritix.data

import app.model.ApiError
import app.model.Book
import app.model.BookRewardResponse
import app.model.CheckIn
import app.model.PaymentRetain
import app.model.Recommend
import app.model.SubscribeIds
import app.model.UserInfo

class TaggedFunctionAdapter(
    val tag: Int,
    val function: Function1<Any?, Any?>
) : io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Consumer<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }

    /**
     * Tags 0 and 1 are unchecked. Tags 2 and 5 and any tag above 13 expect a List, tags 12 and 13
     * both expect Recommend, and tag 10 expects a CompletableSource. A mismatched or null result
     * throws at any checked cast.
     */
    override fun apply(value: Any): Any? {
        when (tag) {
            0 -> return function(value)
            1 -> return function(value)
            2 -> return function(value) as List<*>
            3 -> return function(value) as UserInfo
            4 -> return function(value) as CheckIn
            5 -> return function(value) as List<*>
            6 -> return function(value) as BookRewardResponse
            7 -> return function(value) as Book
            8 -> return function(value) as SubscribeIds
            9 -> return function(value) as ApiError
            10 -> return function(value) as io.reactivex.CompletableSource
            11 -> return function(value) as PaymentRetain
            12 -> return function(value) as Recommend
            13 -> return function(value) as Recommend
            else -> return function(value) as List<*>
        }
    }
}
