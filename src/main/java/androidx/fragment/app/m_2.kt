package androidx.fragment.app

import io.reactivex.Observable
import org.json.JSONObject

/** App helpers the shrinker moved into this package. */
object m_2 {
    /** The read-only view of a subject. */
    @JvmStatic
    fun <T> b(source: Observable<T>, owner: Any?): Observable<T> = source.hide()

    /** A one-entry JSON object, e.g. the screen title of a tracked page. */
    @JvmStatic
    fun h(key: String, value: Any?): JSONObject = JSONObject().put(key, value)
}
