/*
 * Manages popup activity data. It reads popups for a gender from the local database. It fetches
 * the server popup list, saves it, then maps it. It also stores the last performed operation in
 * the per-user cache and clears a per-language splash entry. Per-user keys and records use
 * store.getUserId(), which is 0 when no user is set, so calls made before login are filed under
 * user 0.
 */
package com.elritix.data

import com.elritix.data.network.model.ActOperationModel
import com.elritix.domain.model.ActOperation
import api.ActionApi
import app.model.PopupAct
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ActDataRepository(val store: CoreStore) : ActionApi {

    /**
     * True while the privacy agreement is still to be accepted: the same is_first_open flag that
     * SystemDataRepository.resumeSession clears and MatrixApplication reads before starting the SDKs.
     */
    fun isLoggedIn(): Boolean = store.cache.getBoolean("is_first_open", true)

    override fun loadActions(gender: Int): Flowable<List<PopupAct>> {
        return store.database.getPopupActs(gender).map(ToPopupActs::invoke)
    }

    override fun setListener(popupAct: PopupAct?) {
        // A null popup returns before anything is scheduled. Otherwise the save runs on the io
        // scheduler with no error consumer, so the caller sees neither completion nor failure.
        Completable.fromAction(PopupSaveAction(this, popupAct ?: return))
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    override fun clearCache() {
        with(store) {
            val uid = getUserId()
            val prefix = cache.getLanguage()
            // The key combines the language prefix and the user id, e.g. "en:act_splash:42", so
            // switching language or user addresses a different entry.
            val startUpActKey = "$prefix:act_splash:$uid"
            if (cache.getString(startUpActKey, "").isNotBlank()) {
                cache.remove(startUpActKey)
            }
        }
    }

    override fun performOperation(act: ActOperation) {
        // Each domain field is copied one-to-one into the network model under its snake_case name.
        val data = act.run {
            ActOperationModel(
                    id = id,
                    title = title,
                    desc = desc,
                    url = url,
                    group_id = groupId,
                    start_time = startTime,
                    end_time = endTime,
                    update_time = updateTime,
                    pop_position = popPosition,
                    pop_type = popType,
                    pop_relation_id = popRelationId,
                    image = image,
                    cancel_rect = cancelRect,
                    confirm_rect = confirmRect,
                    type = type
            )
        }
        with(store) {
            val uid = getUserId()
            cache.putOperation(uid, data)
        }
    }

    fun fetchPopupActs(): Single<List<PopupAct>> {
        return store.network.api.getPopupList()
                .doOnSuccess(SavePopupActs(this)::invoke)
                .map(MapPopupActs::invoke)
    }

    /**
     * A claimed reward changes the user's balance, so the throttled balance refresh is posted.
     */
    fun refresh() = store.refreshBalance()
}
