package com.elritix.data

import group.deny.ad.core.AdsDataRepository

class AdsConfigError(repo: AdsDataRepository) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        // No repository reference is kept here, so this always fails.
        throw NullPointerException()
    }
}
