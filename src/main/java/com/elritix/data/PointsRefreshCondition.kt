/*
 * Returns true only while the store's userStatus is above zero, checked again on each call.
 */
package com.elritix.data

internal class PointsRefreshCondition(private val store: CoreStore) : () -> Boolean {
    override fun invoke(): Boolean {
        return store.userStatus > 0
    }
}
