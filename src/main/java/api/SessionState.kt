package api

import io.reactivex.internal.operators.single.i_2

/**
 * Analytics session state: opt-out, ids, counters and the tracking lifecycle.
 */
interface SessionState {
    fun isOptedOut(): Boolean
    fun reset()
    fun pauseSession()
    fun isDebugMode(): Boolean
    fun setUserId(userId: String)
    fun setOptedOut(optOut: Boolean)
    fun hasPendingEvents(): Boolean
    fun getInstallTime(): Long
    fun exportState(): i_2<*>
    fun getEventCount(): Long
    fun getSessionDuration(): Long
    fun isFirstLaunch(): Boolean
    fun getDistinctId(): String
    fun getSessionId(): String
    fun startTracking()
    fun clearEvents()
    fun isTracking(): Boolean
    fun isEnabled(): Boolean
    fun isInitialized(): Boolean
    fun endSession()
    fun resumeSession()
    fun setSuperProperty(properties: String)
    fun setEventFilter(filters: String)
    fun isFirstOpen(): Boolean
    fun getLastSyncTime(): Long
    fun flush()
    fun loadConfig(): i_2<*>

}
