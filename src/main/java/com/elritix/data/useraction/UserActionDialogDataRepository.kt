package com.elritix.data.useraction

import api.UserActionApi
import com.google.android.gms.ads.nonagon.signalgeneration.UserActionLocalSource
import com.google.android.play.core.assetpacks.UserActionStore
import com.elritix.common.network.NetworkClient
import com.elritix.common.transform.transform
import model.ActionDetail
import domain.BookItem
import io.reactivex.Flowable
import kc.ConfigData
import model.PageRule
import io.reactivex.Single
import local.UserActionDatabaseHolder
import mapper.toActionDetail
import remote.RemoteSource
import repository.UserActionRepository
import rx.RxSchedulers

class UserActionDialogDataRepository(
    private val dependencies: UserActionStore
) : UserActionRepository {

    fun getUserActionData(): Single<ConfigData> {
        // Builds the API client on each call, then copies every page rule and its action map into
        // mutable maps of domain objects. An empty map gives an empty result, not an error.
        return ((dependencies.remote as RemoteSource).client).create(UserActionApi::class.java).getDialogData().transform().map {
            ConfigData(it.time, 0, it.showDialog.mapValues { v ->
                PageRule(v.value.autoRead, v.value.detail.mapValues { v1 -> v1.value.toActionDetail() })
            }.toMutableMap())
        }
    }

    /**
     * Maps each action for the given pop position to an ActionDetail and keeps the server's keys.
     */
    override fun getUserActionDialogPageData(popPosition: String): Single<Map<String, ActionDetail>> {
        return ((dependencies.remote as RemoteSource).client).create(UserActionApi::class.java)
            .getPopData(popPosition)
            .transform()
            .map { it.mapValues { v -> v.value.toActionDetail() }.toMutableMap() }
    }

    /**
     * Reads the record from the database on the io scheduler and turns each emission into a
     * BookItem of id and showTime.
     */
    override fun getUserActionDialogPageShowTime(id: Int): Flowable<BookItem> {
        return ((dependencies.local as UserActionLocalSource).holder as UserActionDatabaseHolder).database.getUserActionDao().getPageShowTime(id)
            .doOnSubscribe {
                // A record not stored yet is created at 0, so the query has a row to emit; a
                // stored show time is kept
                val db = ((dependencies.local as UserActionLocalSource).holder as UserActionDatabaseHolder).database
                if (db.query("SELECT id FROM user_action_show_time WHERE id = ?", arrayOf<Any?>(id)).use { !it.moveToFirst() }) {
                    (dependencies.local as UserActionLocalSource).saveShowTime(id, 0)
                }
            }
            .map {
                BookItem(it.id, it.showTime)
            }.subscribeOn(RxSchedulers.io)
    }

    /**
     * Stores the current time in whole epoch seconds, for example 1,700,000,000,500 ms becomes
     * 1,700,000,000.
     */
    override fun setPageShowTime(id: Int) {
        (dependencies.local as UserActionLocalSource).saveShowTime(id, (System.currentTimeMillis() / 1000).toInt())
    }

    // Deletes every record, or only those older than 30 days
    fun clearPageShowTime(clearAll: Boolean) {
        // Thirty days is 30*24*60*60 = 2,592,000 seconds. This is compared in the same
        // epoch-second unit that setPageShowTime writes.
        if (clearAll) {
            ((dependencies.local as UserActionLocalSource).holder as UserActionDatabaseHolder).database.getUserActionDao().deleteAll()
        } else {
            ((dependencies.local as UserActionLocalSource).holder as UserActionDatabaseHolder).database.getUserActionDao()
                .deleteBefore(((System.currentTimeMillis() / 1000) - 30 * 24 * 60 * 60).toInt())
        }
    }

}
