/*
 * Returns its Boolean argument unchanged, for places that need a (Boolean) -> Boolean function.
 */
package com.elritix.data

internal object PointsRefreshIdentity : (Boolean) -> Boolean {
    override fun invoke(it: Boolean): Boolean {
        return it
    }
}
