/*
 * Loads the motion menu and returns a Single typed as Any. When the cache is fresh, the Single
 * holds the cached models mapped to menu items; otherwise it makes an API request. The request
 * passes its result to a success handler, maps it, and on error resumes with a fallback built from
 * the cached list. The cache key is scoped by neither language nor user.
 */
package com.elritix.data

import app.framework.common.ShareBundleEncoder
import com.squareup.moshi.Types
import com.elritix.data.network.model.MotionMenuModel
import io.reactivex.internal.operators.single.SingleResumeNext
import mapper.toMotionMenu
import java.io.IOException
import java.util.concurrent.Callable

class MotionMenuCallable(val repository: UserDataRepository) : Callable<Any> {
    val useCache = true
    val cache = true

    @Throws(IOException::class)
    override fun call(): Any {
        val store = repository.store
        val cacheClient = store.cache
        val json = cacheClient.getString("motion_menu", "")
        val cache: Pair<Long, List<MotionMenuModel>?> = if (json.isBlank()) {
            Pair(0L, null)
        } else {
            val list = cacheClient.client.serializer
                .adapter<List<MotionMenuModel>>(
                    Types.newParameterizedType(List::class.java, MotionMenuModel::class.java)
                )
                .fromJson(json)
            Pair(cacheClient.getLong("motion_menu_time"), list)
        }
        val cacheTime = cache.first
        val cacheData = cache.second

        // Both flags are true, so the duration is 0 and the cache counts as fresh only if its save
        // time is not earlier than now.
        val dur = if (!useCache) (if (this.cache) repository.longCache else repository.shortCache) else 0L

        return if (ShareBundleEncoder.isValidTime(cacheTime) && cacheTime + dur >= System.currentTimeMillis()
            && cacheData != null
        ) {
            // cache good
            io.reactivex.Single.just(cacheData.map { it.toMotionMenu() })
        } else {
            val request = androidx.recyclerview.widget.ErrorResolvingCalls.resolveErrors(store.remote.api.motionMenu())
            val withSuccess = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                request,
                SwitchConsumer(7, userCenterMotionMenuNext(repository))
            )
            val mapped = io.reactivex.internal.operators.single.SingleMap(
                withSuccess,
                SwitchFunction(14, userCenterMotionMenuMapper)
            )
            // The fallback is given the cached list, which may be null, together with the useCache
            // flag.
            SingleResumeNext(mapped, IndexedFunction(11, userCenterMotionMenuFallback(cacheData, useCache)))
        }
    }
}
