/*
 * Runs one of two tasks chosen by c; any non-zero c passes d, e and f to AFb1xSDK.a as the SDK
 * instance, a nullable Context and a nullable Intent.
 */
package androidx.room

import android.content.Context
import android.content.Intent
import com.appsflyer.internal.AFb1xSDK
import app.listener.SqlQuery

class p_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
) : Runnable {
    override fun run() {
        when (c) {
            0 -> {
                val database = d as t_2
                val query = e as SqlQuery
                val queryInterceptorProgram = f as u_2
                query.toSql()
                throw NullPointerException()
            }
            else -> {
                AFb1xSDK.a(d as AFb1xSDK, e as Context?, f as Intent?)
            }
        }
    }
}
