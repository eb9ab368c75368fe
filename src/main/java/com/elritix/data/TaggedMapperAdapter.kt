/*
 * Adapts a one-argument Kotlin function to a mapping interface whose apply casts the result to a
 * type chosen by the tag.
 */
package com.elritix.data

import com.elritix.domain.model.ChapterDetail
import app.model.ApiError
import app.model.DLMessageData
import app.model.NewBook
import app.model.PaymentResult
import app.model.ReadLog
import app.model.RewardTopThree
import app.model.StoreRecommend

class TaggedMapperAdapter(
    val tag: Int,
    val function: Function1<Any?, Any?>
) : pd.i_2<Any?, Any?> {
    /**
     * Tag 0 passes the result through. Tags 2 and 6 both expect ApiError, tags 1 and 9 a List, and
     * any tag above 10 falls to DLMessageData. A wrong or null result throws at the checked casts.
     */
    override fun apply(value: Any?): Any? {
        when (tag) {
            0 -> return function(value)
            1 -> return function(value) as List<*>
            2 -> return function(value) as ApiError
            3 -> return function(value) as NewBook
            4 -> return function(value) as RewardTopThree
            5 -> return function(value) as ReadLog
            6 -> return function(value) as ApiError
            7 -> return function(value) as ChapterDetail
            8 -> return function(value) as ld.w_2<*>
            9 -> return function(value) as List<*>
            10 -> return function(value) as PaymentResult
            11 -> return function(value) as StoreRecommend
            else -> return function(value) as DLMessageData
        }
    }
}
