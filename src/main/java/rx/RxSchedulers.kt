/*
 * Moves a Single's subscription, and so its work, onto RxJava's shared io scheduler.
 */
package rx

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

object RxSchedulers {
    @JvmField
    val io: Scheduler = Schedulers.io()

    @JvmStatic
    fun <T> applySingle(single: Single<T>): Single<T> = single.subscribeOn(io)
}
