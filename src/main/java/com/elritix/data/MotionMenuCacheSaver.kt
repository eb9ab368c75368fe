/*
 * Caches a motion menu list as JSON in the user cache store, recording when it was saved.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.MotionMenuModel

class MotionMenuCacheSaver(private val repository: UserDataRepository) :
    (List<MotionMenuModel>) -> Unit {
    override fun invoke(model: List<MotionMenuModel>) {
        with(repository.dataSource.cacheStore) {
            setTime(System.currentTimeMillis(), "motion_menu_time")
            // A parameterized type is needed because the list's element type is erased at runtime.
            val type = Types.newParameterizedType(List::class.java, MotionMenuModel::class.java)
            putString("motion_menu", moshi.get().adapter<List<MotionMenuModel>>(type).toJson(model))
        }

    }
}
