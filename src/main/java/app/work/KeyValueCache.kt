/*
 * Holds one untyped backing object picked by the constructor: a mutable route set, a WorkDatabase,
 * a zzcbl or a CacheClient. Each method casts it to the type it needs, so a method that doesn't
 * match the constructor used throws ClassCastException. Word lists are serialized with the
 * CacheClient's serializer and kept in the default MMKV instance under keys prefixed by the stored
 * "system:lang" value.
 */
package app.work

import androidx.work.impl.WorkDatabase
import com.google.android.gms.internal.ads.zzamk
import com.google.android.gms.internal.ads.zzamp
import com.google.android.gms.internal.ads.zzcbl
import com.tencent.mmkv.MMKV
import com.elritix.data.searchcache.CacheClient
import group.deny.goodbook.common.config.ViewModelUtils
import okhttp3.Route

class KeyValueCache :zzamk{
   val store: Any

    constructor() {
        this.store = mutableSetOf<Route>()
    }

    constructor(workDatabase: WorkDatabase) {
        this.store = workDatabase
    }
    constructor(store: zzcbl) {
        this.store = store
    }

    constructor(store: CacheClient) {
        this.store = store
    }
    fun saveWords( key: String,words:List<String>) {
        val lang = getString("system:lang")
        val book = ViewModelUtils.toJsonList((store as CacheClient).serializer(), String::class.java, words)
        // With lang "en" and key "hot", the words go to "en:hot" and the save time to
        // "en:hot:time".
        MMKV.defaultMMKV().encode("$lang:$key",book)
        MMKV.defaultMMKV().encode("$lang:$key:time", System.currentTimeMillis())

    }
    fun getWordsWithTime(  key: String): Pair<Long?, List<String>> {
        val lang = getString("system:lang")
        val string = getString("$lang:$key")
        // A missing key reads as "", so this returns time 0 and no words.
        if (string.isBlank()) return Pair(0L, emptyList())
        val fromJsonList = ViewModelUtils.fromJsonList((store as CacheClient).serializer(), String::class.java, string)
        val time = MMKV.defaultMMKV().decodeLong("$lang:$key:time")
        return Pair(time, fromJsonList ?: emptyList())
    }
    fun getString(key:String):String{
       return MMKV.defaultMMKV().decodeString(key,"") ?: ""
    }

    fun getSection(): Int {
        return MMKV.defaultMMKV().decodeInt("section", 1)
    }

    /**
     * The lock is this instance, and the cast only succeeds after the no-argument constructor.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        (store as MutableSet<Route>).remove(route)
    }
    override fun zza(listener: zzamp) {
        (store as zzcbl).zzd(listener)
    }


}
