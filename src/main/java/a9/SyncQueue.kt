/*
 * Holds three pieces of shared state, each starting in its unavailable or empty form.
 */
package a9

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.analytics.UnavailableAnalyticsEventLogger
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource

/**
 * Crashlytics' deferred analytics proxy as its merged steps use it: until analytics connects,
 * [session] is disabled and breadcrumb handlers wait in [pendingHandlers]; [eventLogger] logs events.
 */
class SyncQueue {
    /**
     * Volatile so a swap on one thread is seen by readers on other threads.
     */
    @Volatile
    var eventLogger: AnalyticsEventLogger = UnavailableAnalyticsEventLogger()

    @Volatile
    var session: BreadcrumbSource = DisabledBreadcrumbSource()

    /**
     * A plain ArrayList with no synchronization, so callers must guard adds and drains themselves;
     * null entries are allowed.
     */
    val pendingHandlers = ArrayList<BreadcrumbHandler?>()
}
