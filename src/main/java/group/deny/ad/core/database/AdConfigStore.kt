/*
 * Exposes the user's stored ad placements as a flowable.
 */
package group.deny.ad.core.database

import android.content.Context
import com.elritix.common.transform.RxStore
import com.elritix.data.database.DatabaseHolder
import io.reactivex.Flowable

/**
 * The ad placements kept in the main database; the flow re-reads them whenever "ads" is
 * invalidated.
 */
class AdConfigStore(context: Context) {
    val provider = DatabaseHolder(context)

    @Suppress("UNCHECKED_CAST")
    fun asConfig(userId: () -> Int): Flowable<List<AdConfigEntity>> =
        RxStore.createFlowable("ads") {
            // userId is called on every read, so a new user's rows appear on the next re-read. The
            // cast restores the element type that createFlowable does not carry.
            provider.database.adsConfigDao().getAdsConfig(userId())
        } as Flowable<List<AdConfigEntity>>
}
