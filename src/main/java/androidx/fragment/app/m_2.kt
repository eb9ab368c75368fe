package androidx.fragment.app

import org.json.JSONObject

/** App helpers the shrinker moved into this package. */
object m_2 {
    /** A one-entry JSON object, e.g. the screen title of a tracked page. */
    @JvmStatic
    fun h(key: String, value: Any?): JSONObject = JSONObject().put(key, value)
}
