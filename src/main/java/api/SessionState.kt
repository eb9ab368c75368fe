/*
 * Declares session-tracking state: getters for flags, counts and timestamps answer synchronously,
 * setters and lifecycle calls such as startTracking, pauseSession and endSession return nothing,
 * and only exportState and loadConfig are asynchronous, each returning a star-projected SingleMap.
 */
package api

import io.reactivex.internal.operators.single.SingleMap

interface SessionState {
    fun getDistinctId(): String
    fun sessionDuration(): Long
    fun eventCount(): Long
    fun lastSyncTime(): Long
    fun installTime(): Long
    fun sessionId(): String
    fun hasPendingEvents(): Boolean
    fun isEnabled(): Boolean
    fun isDebugMode(): Boolean
    fun isTracking(): Boolean
    fun isOptedOut(): Boolean
    fun isFirstOpen(): Boolean
    fun isInitialized(): Boolean
    fun setUserId(id: String)
    fun setSuperProperty(position: String?)
    fun setEventFilter(channel: String)
    fun setOptedOut(disable: Boolean)
    fun isFirstLaunch(): Boolean
    fun clearEvents()
    fun flush()
    fun reset()
    fun startTracking()
    fun pauseSession()
    fun resumeSession()
    fun endSession()
    fun exportState(): SingleMap<*, *>
    fun loadConfig(): SingleMap<*, *>
}
