/*
 * Wraps one object in target, chosen by constructor: an empty ConcurrentHashMap, a File named
 * com.crashlytics.settings.json under fileStore.b, the given q4_2, the LocalStore, or a
 * RemoteService made by ApiClient.create. release works only on the q4_2 form, and every e5_2
 * override throws NullPointerException when called.
 */
package gatekeeper

import android.content.Context
import com.google.android.gms.common.internal.m_2
import com.google.android.gms.measurement.internal.e5_2
import com.google.android.gms.measurement.internal.n3_2
import com.google.android.gms.measurement.internal.o4_2
import com.google.android.gms.measurement.internal.q4_2
import com.elritix.common.network.ApiClient
import i9.d_2
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.d0_2
import local.LocalStore
import remote.RemoteService
import t6.a_2

open class ConfigHolder : e5_2 {
    val target: Any

    constructor() {
        target = ConcurrentHashMap<Any, Any>()
    }

    constructor(fileStore: d_2) {
        target = File(fileStore.b, "com.crashlytics.settings.json")
    }

    constructor(clock: q4_2) {
        m_2.h(clock)
        target = clock
    }

    constructor(localStore: LocalStore) {
        target = localStore
    }

    constructor(builder: ApiClient) {
        target = builder.create(RemoteService::class.java) as RemoteService
    }

    open fun release() {
        // The cast throws ClassCastException unless this instance came from the q4_2 constructor;
        // once it passes, smart casting lets target.u compile.
        target as q4_2
        val scheduler = target.u
        q4_2.h(scheduler)
        scheduler.d()
    }

    override fun zzaz(): o4_2 {
        throw NullPointerException()
    }

    override fun zzau(): Context {
        throw NullPointerException()
    }

    override fun zzaw(): d0_2 {
        throw NullPointerException()
    }

    override fun a(): n3_2 {
        throw NullPointerException()
    }

    override fun b(): a_2 {
        throw NullPointerException()
    }
}
