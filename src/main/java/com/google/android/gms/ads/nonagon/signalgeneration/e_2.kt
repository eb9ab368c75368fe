package com.google.android.gms.ads.nonagon.signalgeneration

import entity.UserActionDialogTimeEntity
import local.UserActionDatabaseHolder

/** App helper the shrinker moved into this package: the user-action store's local side. */
class e_2(val c: Any) {
    fun b(id: Int, showTime: Int) {
        (c as UserActionDatabaseHolder).database.getUserActionDao().insert(UserActionDialogTimeEntity(id, showTime))
    }
}
