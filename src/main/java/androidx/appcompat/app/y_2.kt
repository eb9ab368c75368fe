package androidx.appcompat.app

import io.reactivex.Observable

/** App helper the shrinker moved into this package. */
object y_2 {
    /** The read-only view of a subject. */
    @JvmStatic
    fun <T> b(source: Observable<T>, owner: Any?): Observable<T> = source.hide()
}
