/*
 * Adapts a one-argument Kotlin function to two callback interfaces, using an integer tag to choose
 * the type that apply casts the result to. accept ignores the tag and discards the result.
 */
package com.elritix.data

import com.elritix.domain.model.ActOperation
import entity.AutoSubscribeBook
import app.model.ApiError
import app.model.BatchSubscribeInfo
import app.model.BookDetailResult
import app.model.ChapterUnlock
import app.model.DiscoverChannelList
import app.model.FreeTimeInfo
import app.model.Mission
import model.OperationInfo
import app.model.ShareInfo

class TagDispatchFunctionAdapter(
    val tag: Int,
    val function: Function1<Any?, Any?>
) : pd.g_2<Any?>, pd.i_2<Any?, Any?> {
    override fun accept(value: Any?) {
        when (tag) {
            0 -> function(value)
            else -> function(value)
        }
    }

    /**
     * Tag 0 returns the result unchecked, tags 1 to 14 cast to the listed types, and any other tag
     * casts to OperationInfo. A result of the wrong type throws ClassCastException, and a null
     * result fails every cast except tag 0.
     */
    override fun apply(value: Any?): Any? {
        when (tag) {
            0 -> return function(value)
            1 -> return function(value) as List<*>
            2 -> return function(value) as Boolean
            3 -> return function(value) as ApiError
            4 -> return function(value) as Mission
            5 -> return function(value) as BatchSubscribeInfo
            6 -> return function(value) as FreeTimeInfo
            7 -> return function(value) as BookDetailResult
            8 -> return function(value) as AutoSubscribeBook
            9 -> return function(value) as ld.w_2<*>
            10 -> return function(value) as ChapterUnlock
            11 -> return function(value) as ld.c_2
            12 -> return function(value) as ShareInfo
            13 -> return function(value) as DiscoverChannelList
            14 -> return function(value) as ActOperation
            else -> return function(value) as OperationInfo
        }
    }
}
