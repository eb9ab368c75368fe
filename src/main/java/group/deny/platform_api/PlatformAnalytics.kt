package group.deny.platform_api

/**
 * 通用统计接口
 */
interface PlatformAnalytics {

    /**
     * No member has a default body, so every implementation must supply all of them.
     */
    fun setUserId(id: String)

    fun setUserAlias(alias: String)

    /**
     * Undoes setUserAlias.
     */
    fun clearUserAlias()

    fun setDebugMode(enable: Boolean)

    fun login()

    fun setTag(tag: String)

    fun setProperty(value: String)

    fun setRegion(province: String)

    fun setLanguage(language: String)

    fun setChannel(channel: String)

    /**
     * The interface places no range on count.
     */
    fun setBadgeCount(count: Int)

    fun setScene(scene: String)

    fun setSession(id: String)

    fun onLogout()

    fun onInfo()

    fun onInit()

    fun onWarn()

    fun onShow()

    fun onSave()

    fun onStop()

    fun onVerbose()

    fun onLoginSuccess()

    fun onCreate()

    fun onRefresh()

    fun onRestart()

    fun onRestore()

    fun onStart()

    fun onSwitch()

    fun onSync()

    fun onClick()

    fun onError()

    fun onHide()

    fun onPause()

    fun onReset()

    fun onRetry()

    fun onDebug()

    fun onDestroy()

    fun onFlush()

    fun onPrepare()

    fun onResume()

    fun onClickAll()

    fun onCreateView()

    fun onNetworkChange()

    fun onReady()

    fun onEnd()

    fun onAttach()

    fun onConfigChanged()

    fun onPageResume()

    fun onForeground()

    fun onBackground()

    fun onRelease()

    fun onLowMemory()

    /**
     * The only event hook that carries data: a numeric id and an event name.
     */
    fun onEventRecorded(eventId: Long, event: String)

    fun onAppStart()

    fun onAppStop()

    fun onPageStart()

    fun onPageStop()

    fun onPageDestroy()

    fun onTrim()

    fun onLaunch()

    fun onExit()

}
