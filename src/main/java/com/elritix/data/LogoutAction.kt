/*
 * Rx Action that logs out the repository's sources each time it runs, e.g. when a Completable
 * chain reaches it.
 */
package com.elritix.data

import io.reactivex.functions.Action

class LogoutAction(private val repository: AuthDataRepository) : Action {
    override fun run() {
        repository.sources.logout()
    }
}
