/*
 * Reduces a checker response to its result flag, passing null through unchanged.
 */
package com.elritix.data.network

import com.elritix.data.network.model.CheckerModel

object CheckUserMobileExistsMapper : (CheckerModel) -> Boolean? {
    override fun invoke(it: CheckerModel): Boolean? {
        return it.result
    }
}
