/*
 * Logs the store out on any ApiError, whatever its content.
 */
package com.elritix.data

import app.model.ApiError

class TokenExpiredAction(private val store: CoreStore) : (ApiError) -> Unit {
    override fun invoke(it: ApiError) {
        store.logout()
    }
}
