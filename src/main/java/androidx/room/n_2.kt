/*
 * Runs one of four unrelated tasks chosen by c, casting d and e to the types each branch needs, so
 * a caller must pair c with matching arguments or run fails with a ClassCastException. Case 0
 * hands a copy of a table-name array to the handlers in the k map of d's b, skipping m_2.a
 * observers. Case 1 delivers Graph API responses and then batch callbacks. Case 2 restarts a
 * one-second repeating timer on an IndexingScheduler. Any other c passes event data to the
 * listener stored as a map entry's key.
 */
package androidx.room

import android.util.Pair
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import crash.CrashSafeRunner
import events.EventData
import events.EventListener
import indexing.IndexingScheduler
import java.util.Timer
import java.util.TimerTask

class n_2(
    @JvmField val c: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) : Runnable {
    override fun run() {
        when (c) {
            0 -> {
                val invalidateTarget = d as m_2
                val tables = e as Array<String>
                
                val resolver = invalidateTarget.b
                // Handlers receive a copy, so none of them can change the caller's array.
                val snapshot = tables.copyOf()
                
                // Iteration holds k's monitor, so code that also locks k cannot change it
                // mid-walk, and each handler runs while that monitor is held.
                synchronized(resolver.k) {
                    val it = resolver.k.iterator()
                    while (it.hasNext()) {
                        val entry = it.next()
                        val observer = entry.key
                        val handler = entry.value
                        
                        // Observers of type m_2.a are not notified
                        val shouldDispatch = when (observer) {
                             is m_2.a -> false
                             else -> true
                        }
                        
                        if (shouldDispatch) {
                            handler.b(snapshot)
                        }
                    }
                }
            }
            1 -> {
                val pendingCallbacks = d as ArrayList<Pair<*, *>>
                val finishedBatch = e as t3.o_2
                // Every per-request callback runs first, in list order, with its paired response;
                // the callbacks in the batch's f run only after all of them.
                for (responsePair in pendingCallbacks) {
                    val delegate = responsePair.first as GraphRequest.b_2
                    val response = responsePair.second as GraphResponse
                    delegate.b(response)
                }
                val batchCallbacks = finishedBatch.f
                for (cb in batchCallbacks) {
                    cb.a(finishedBatch)
                }
            }
            2 -> {
                val scheduler = d as IndexingScheduler
                val task = e as TimerTask
                if (!CrashSafeRunner.isCrashing(IndexingScheduler::class.java)) {
                    try {
                        try {
                            // Cancelling the previous Timer first leaves at most one timer from
                            // this scheduler running the task.
                            val oldTimer = scheduler.timer
                            if (oldTimer != null) {
                                oldTimer.cancel()
                            }
                            scheduler.indexingTask = null
                            val newTimer = Timer()
                            // A delay of 0 starts the task at once; it then repeats every 1000 ms
                            // at a fixed rate on the new Timer's own thread.
                            newTimer.scheduleAtFixedRate(task, 0, 1000L)
                            scheduler.timer = newTimer
                        } catch (e: Exception) {
                        }
                    } catch (th: Throwable) {
                        CrashSafeRunner.handleThrowable(IndexingScheduler::class.java, th)
                    }
                    return
                }
                return
            }
            else -> {
                val entry: Map.Entry<*, *> = d as Map.Entry<*, *>
                val eventData = e as EventData
                val eventListener = entry.key as EventListener
                eventListener.onEvent(eventData)
            }
        }
    }
}
