/*
 * Picks one of ten small actions by c, casting d to its target. Most of the actions adjust reader
 * or notifier views. Case 4 delivers a finished Lottie task's outcome: a value goes to b(value),
 * and an error goes to the task's failure listeners or, when there are none, to a logged warning.
 */
package androidx.room

import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.widgets.swipedismiss.NotifierView
import app.ui.binding.ReaderBinding
import com.airbnb.lottie.i0_2
import com.appsflyer.internal.AFc1pSDK
import com.facebook.GraphRequest
import com.welvano.app.view.ReaderView
import logging.LottieLogger

class q_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
) : Runnable {
    override fun run() {
        when (c) {
            0 -> {
                val database = d as t_2
                val query = emptyList<Any>()
                throw NullPointerException()
            }
            1 -> {
                val queryInterceptorCallback = d as v_2
                throw NullPointerException()
            }
            2 -> {
                // Clearing keep-screen-on on the reader page view lets the screen turn off again.
                val fragment = d as WelvaNoFragment
                (fragment.binding as ReaderBinding).readerPageView.setKeepScreenOn(false)
            }
            3 -> {
                val notifierView = d as NotifierView
                // Shifting the view up by its measured height moves its bottom edge to its
                // original top; for a 120 px view, translationY becomes -120f.
                notifierView.setTranslationY((-notifierView.getMeasuredHeight()).toFloat())
                notifierView.performHapticFeedback(1, 2)
            }
            4 -> {
                val task = d as i0_2
                val result = task.d
                // A null result means there is nothing to deliver yet, so the branch does nothing.
                if (result != null) {
                    val value = result.a
                    if (value != null) {
                        task.b(value)
                    } else {
                        val exception = result.b
                        // The loop runs over a copy of task.b, taken under the task's lock, so a
                        // listener that changes task.b during its callback does not disturb the
                        // iteration.
                        synchronized(task) {
                            val listeners = ArrayList(task.b)
                            // With no failure listener the error is only logged, not rethrown.
                            if (listeners.isEmpty()) {
                                LottieLogger.warning(
                                    "Lottie encountered an error but no failure listener was added:",
                                    exception
                                )
                            } else {
                                listeners.forEach { listener ->
                                    (listener as com.airbnb.lottie.e0_2<Throwable>).onResult(exception)
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                AFc1pSDK.c(d as AFc1pSDK)
            }
            6 -> {
                val eventsManager = d as GraphRequest
                com.facebook.appevents.cloudbridge.c_2.a(eventsManager)
            }
            7 -> {
                com.facebook.internal.q_2.f(d as com.facebook.internal.q_2)
            }
            8 -> {
                val delegate = d as com.google.android.material.textfield.c_2
                delegate.t(true)
            }
            else -> {
                val readerView = d as ReaderView
                readerView.requestLayout()
            }
        }
    }
}
