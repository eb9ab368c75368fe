/*
 * Runs one of two tasks chosen by c. For a non-zero c, it cancels the future in e when the c field
 * of d's B is an AbstractFuture.b_2.
 */
package androidx.room

import androidx.work.impl.i0_2
import androidx.work.impl.utils.futures.AbstractFuture
import java.util.concurrent.Future

class r_2(
    @JvmField val c: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    ) : Runnable {
    override fun run() {
        when (c) {
            0 -> {
                val database = d as t_2
                val query = e as String
                val list = emptyList<Any>()
                throw NullPointerException()
            }
            else -> {
                val worker = d as i0_2
                val future: Future<*> = e as com.google.common.util.concurrent.l_2<*>
                val state = worker.B
                if (state.c is AbstractFuture.b_2) {
                    // Passing true allows the thread running the future to be interrupted.
                    future.cancel(true)
                }
            }
        }
    }
}
