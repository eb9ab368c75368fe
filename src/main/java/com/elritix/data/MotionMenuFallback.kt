/*
 * Acts as the error handler for a motion menu request: given the failure, it yields a Single of
 * previously held menus or re-emits the error.
 */
package com.elritix.data

import app.model.MotionMenu
import com.elritix.data.network.model.MotionMenuModel
import io.reactivex.Single as ApiCall
import io.reactivex.Single as VerifyCodeSingle
import mapper.ActOperationMapper

class MotionMenuFallback(
    private val motionMenus: List<MotionMenuModel>?,
    private val refreshNow: Boolean
) : (Throwable) -> VerifyCodeSingle<out List<MotionMenu>> {
    // Serves the cached menus on failure unless a refresh was requested
    override fun invoke(it: Throwable): VerifyCodeSingle<out List<MotionMenu>> {
        // A null or empty list also falls back to the error, so an empty success is never returned
        // here.
        return if (motionMenus!=null && motionMenus.isNotEmpty() && !refreshNow)
            ApiCall.just(motionMenus.map { item -> ActOperationMapper.mapMotionMenu(item) })
        else
            ApiCall.error(it)
    }
}
