/*
 * Implements the session-state interface on top of the store's key-value cache. Most methods read
 * or write exactly one key and keep no state of their own. Getters return a default when a key is
 * absent, and user-scoped keys end with the current user id, so switching users reads different
 * values. Some methods share keys: setUserId writes what getDistinctId reads, and endSession
 * stamps the key that eventCount reads and resetVipRewardsTime zeroes. Three methods wrap API
 * calls in error resolution and map the response.
 */
package com.elritix.data

import api.SessionState

class SystemDataRepository(
    val store: CoreStore
) : SessionState {

    override fun getDistinctId(): String = store.cache.getString("distinct_id", "")

    override fun sessionDuration(): Long = store.cache.getLong("last_remind_in_app_update_time")

    override fun eventCount(): Long {
        val userId = store.userId()
        return store.cache.getLong("last_got_vip_rewards_time:$userId")
    }

    override fun lastSyncTime(): Long {
        val userId = store.userId()
        return store.cache.getLong("system_warn_close_time:$userId")
    }

    /**
     * The warning's close time is kept per user, so it is offered only to a signed-in user.
     */
    fun shouldShowSystemWarn(): Boolean = store.userId() > 0

    override fun installTime(): Long = store.cache.getLong("show_push_notice")

    override fun sessionId(): String = store.cache.getString("ab_test_position", "home")

    override fun hasPendingEvents(): Boolean = store.cache.getBoolean("show_reading_mode_guide", false)

    override fun isEnabled(): Boolean = store.cache.getBoolean("show_mine_guide", false)

    /**
     * Reads true until resumeSession writes false.
     */
    override fun isDebugMode(): Boolean = store.cache.getBoolean("is_first_open", true)

    /**
     * Stays true until setEventFilter receives a non-blank channel.
     */
    override fun isTracking(): Boolean = store.cache.getBoolean("is_first_update_channel", true)

    override fun isOptedOut(): Boolean = store.cache.getBoolean("show_library_long_click_guide", false)

    override fun isFirstOpen(): Boolean = store.cache.getBoolean("show_library_drag_guide", false)

    /**
     * Shares its key with setOptedOut, which stores the passed flag as it is.
     */
    override fun isInitialized(): Boolean = store.cache.getBoolean("show_paragraph_comments", true)

    override fun setUserId(id: String) {
        store.cache.putString("distinct_id", id)
    }

    override fun setSuperProperty(position: String?) {
        // A null position is stored as an empty string, after which sessionId returns that string
        // rather than its default.
        store.cache.putString("ab_test_position", position ?: "")
    }

    override fun setEventFilter(channel: String) {
        val cache = store.cache
        // A blank channel writes nothing, so the flag and the stored channel keep their previous
        // values.
        if (!channel.isBlank()) {
            cache.putBoolean("is_first_update_channel", false)
            cache.putString("sensors_channel", channel)
        }
    }

    override fun setOptedOut(disable: Boolean) {
        store.cache.putBoolean("show_paragraph_comments", disable)
    }

    override fun isFirstLaunch(): Boolean = store.cache.getBoolean("show_recommend_dialog", true)

    fun resetVipRewardsTime() {
        val userId = store.userId()
        // In putLong the value comes before the key.
        store.cache.putLong(0L, "last_got_vip_rewards_time:$userId")
    }

    override fun clearEvents() {
        store.cache.putBoolean("show_library_long_click_guide", true)
    }

    override fun flush() {
        // Stamps wall-clock milliseconds, which sessionDuration reads back.
        store.cache.putLong(System.currentTimeMillis(), "last_remind_in_app_update_time")
    }

    override fun reset() {
        store.cache.putBoolean("show_recommend_dialog", false)
    }

    override fun startTracking() {
        store.cache.putBoolean("show_library_drag_guide", true)
    }

    override fun pauseSession() {
        store.cache.putBoolean("show_reading_mode_guide", true)
    }

    override fun resumeSession() {
        store.cache.putBoolean("is_first_open", false)
    }

    override fun endSession() {
        val userId = store.userId()
        val key = "last_got_vip_rewards_time:$userId"
        store.cache.putLong(System.currentTimeMillis(), key)
    }

    override fun exportState() =
        io.reactivex.internal.operators.single.SingleMap(
            androidx.recyclerview.widget.ErrorResolvingCalls.resolveErrors(store.network.api.checkUpdateNew()),
            CheckUpdateNewMapper::invoke
        )

    override fun loadConfig() =
        io.reactivex.internal.operators.single.SingleMap(
            androidx.recyclerview.widget.ErrorResolvingCalls.resolveErrors(store.network.api.systemWarn()),
            RequestSystemWarnMapper::invoke
        )

    /**
     * A missing token or uid is sent as an empty string, and the second argument is always empty.
     */
    fun bindAppId(token: String?, distinctId: String, uid: String?) =
        io.reactivex.internal.operators.single.SingleMap(
            androidx.recyclerview.widget.ErrorResolvingCalls.resolveErrors(
                store.network.api.bindAppId(token ?: "", "", distinctId, uid ?: "")
            ),
            BindAppIdMapper::invoke
        )

    /**
     * 1800000 milliseconds is 30 minutes.
     */
    val refreshIntervalMillis: Int = 1800000

    /**
     * Defaults to false when the flag was never stored.
     */
    fun shouldApplyViewFactory(): Boolean = store.cache.getBoolean("apply_view_factory", false)
}
