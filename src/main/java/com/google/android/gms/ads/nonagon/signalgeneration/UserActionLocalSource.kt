/*
 * Writes dialog show times to the user-action Room table. holder is typed Any and is cast on every
 * call, so anything but a UserActionDatabaseHolder fails with a ClassCastException.
 */
package com.google.android.gms.ads.nonagon.signalgeneration

import entity.UserActionDialogTimeEntity
import local.UserActionDatabaseHolder

/** App helper the shrinker moved into this package: the user-action store's local side. */
class UserActionLocalSource(val holder: Any) {
    fun saveShowTime(id: Int, showTime: Int) {
        (holder as UserActionDatabaseHolder).database.getUserActionDao().insert(UserActionDialogTimeEntity(id, showTime))
    }
}
