/*
 * Runs one of several deferred UI and payment actions on target d, picked by selector c, in the
 * same cast-per-branch form as the other runnables in this package. Each branch casts d to its own
 * type, so a d that doesn't match its c fails with ClassCastException at run time. Selectors above
 * 6 reach the last branch. No state is shared between branches; each one works only on its
 * target's fields.
 */
package androidx.activity

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.e1_2
import androidx.drawerlayout.widget.DrawerLayout
import app.framework.common.ui.home.epoxy_models.CarouselPagerSnap
import app.framework.common.widgets.swipedismiss.NotifierView
import com.google.firebase.messaging.j0_2
import group.deny.platform_google.payment.GooglePlayPayment

public class h_2(@JvmField public val d: Any, @JvmField public val c: Int) : Runnable {
    override fun run() {
        when (c) {
            0 -> {
                val dispatchException = d as ComponentActivity.f_2
                // The pending runnable d is run at most once, because it is cleared after it runs;
                // running this task again then does nothing. If previous.run() throws, d stays
                // set.
                val previous: Runnable? = dispatchException.d
                if (previous != null) {
                    previous.run()
                    dispatchException.d = null
                }
                return
            }
            1 -> {
                val lowerImmediate = d as DrawerLayout.g_2
                // The target left edge comes from offset b.o. For gravity 3 it is -width + offset,
                // so width 300 and offset 20 give -280; a missing drawer counts as width 0. For
                // gravity 5 it is layout width - offset, so 1080 - 20 gives 1060.
                val drawerOffset: Int = lowerImmediate.b.o
                val drawerGravity: Int = lowerImmediate.a
                val lowerDrawer = drawerGravity == 3
                val drawerLayout: DrawerLayout = lowerImmediate.`this$0`
                val t: View?
                val lowerTarget =
                    if (lowerDrawer) {
                        t = drawerLayout.e(3)
                        val drawerWidth: Int =
                            if (t !=
                                null
                            ) {
                                -t.width
                            } else {
                                0
                            }
                        drawerWidth + drawerOffset
                    } else {
                        t = drawerLayout.e(5)
                        val drawerWidth = drawerLayout.width
                        drawerWidth - drawerOffset
                    }
                // The drawer moves only when it is still less exposed than the target, and only
                // when h(t) returns 0. For gravity 3 that means its left edge is below the target;
                // for gravity 5 it means the edge is above it.
                if (t != null &&
                    (
                        (lowerDrawer && t.left < lowerTarget) ||
                            (!lowerDrawer && t.left > lowerTarget)
                        )
                ) {
                    if (drawerLayout.h(t) == 0) {
                        val layoutParams: DrawerLayout.e_2 =
                            t.layoutParams as DrawerLayout.e_2
                        // The view is moved to the target left at its current top. Flag c is then
                        // set on its layout params, and the layout is invalidated so it redraws.
                        lowerImmediate.b.r(t, lowerTarget, t.top)
                        layoutParams.c = true
                        drawerLayout.invalidate()
                        // The drawer on the opposite side (5 when this one is 3, otherwise 3) is
                        // passed to drawerLayout.b if it exists.
                        val dismissDrawer = if (drawerGravity == 3) 5 else 3
                        val dismissView = drawerLayout.e(dismissDrawer)
                        if (dismissView != null) {
                            drawerLayout.b(dismissView)
                        }
                        // Flag E makes the synthetic cancelEvent go out only once: it is
                        // dispatched to every child and then E is set, so later runs skip this
                        // block until something clears E.
                        if (!drawerLayout.E) {
                            val now: Long = SystemClock.uptimeMillis()
                            val cancelEvent: MotionEvent =
                                MotionEvent.obtain(
                                    now,
                                    now,
                                    3,
                                    0.0f,
                                    0.0f,
                                    0,
                                )
                            val count: Int = drawerLayout.childCount
                            for (i in 0 until count) {
                                drawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent)
                            }
                            // MotionEvent.obtain hands out a pooled instance, so the event is
                            // recycled once every child has received it.
                            cancelEvent.recycle()
                            drawerLayout.E = true
                        }
                    }
                }
                return
            }
            2 -> {
                i_2.e(d)
                throw NullPointerException()
            }
            3 -> {
                val carouselPagerSnap = d as CarouselPagerSnap
                val DEFAULT_PEEK_WIDTH =
                    CarouselPagerSnap
                        .DEFAULT_PEEK_WIDTH
                carouselPagerSnap.o0(0)
                return
            }
            4 -> {
                val notifierView = d as NotifierView
                val DEFAULT_STATE = NotifierView.DEFAULT_STATE
                // Any running animation is cancelled before the visibility changes. An e1_2 task
                // with selector 6 is then queued through View.post, so it runs after the current
                // message.
                notifierView.animate().cancel()
                notifierView.visibility = 8
                notifierView.post(
                    e1_2(
                        notifierView,
                        6,
                    ),
                )
                return
            }
            5 -> {
                val request = d as j0_2.a_2
                request.a.getAction()
                request.b.d(null)
                return
            }
            6 -> {
                val view = d as View
                // The bit steps set bits 0x500 and clear bits 0x4 and 0x2, leaving the other bits
                // as they are. For example, 0x6 becomes 0x500 and 0x101 becomes 0x501.
                val newVis: Int = view.systemUiVisibility or 0x500
                val newVis2Bis: Int = newVis and 0x00000004.inv()
                val newVis3: Int = newVis2Bis and 0x00000002.inv()
                view.systemUiVisibility = newVis3
                return
            }
            else -> {
                val googlePlayPayment = d as GooglePlayPayment
                googlePlayPayment.client.f(googlePlayPayment)
            }
        }
    }
}
