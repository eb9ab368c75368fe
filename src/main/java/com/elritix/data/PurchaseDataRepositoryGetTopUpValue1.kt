/*
 * Reads a cached int under a key built from the current user id and source, passing 0 as the first
 * argument.
 */
package com.elritix.data

class PurchaseDataRepositoryGetTopUpValue1(val repository: PurchaseDataRepository, val source: String) :
    Function0<Int?> {
    override fun invoke(): Int? {
        // For user 42 and source "home", the key is "mine_top_up_value_42_home".
        return repository.store.cache.getInt(
            0,
            "mine_top_up_value_${repository.store.getUserId()}_$source"
        )
    }
}
