/*
 * Sends a one-time show event to the analytics API for each book, editor recommendation, banner or
 * message card that stays visible for one second. Each kind keeps a set of ids already reported
 * and a map of pending timers. A start call schedules a 1000 ms RxJava timer unless the id is
 * already reported or pending, and a cancel call before it fires removes and disposes that timer.
 * When a timer fires it tracks the event, records the id and removes its map entry. Every timer is
 * also held in one CompositeDisposable, so onCleared can dispose any still pending.
 */
package app.framework.common.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import group.deny.app.analytics.SensorsAnalyticsEvents
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import org.json.JSONObject

class SensorsAnalyticsViewModel : ViewModel() {

    // 记录已经show过的书籍
    private val shownBookIds = HashSet<String>()

    //记录已经show过的"编辑推荐"
    private val shownRecommendIds = HashSet<String>()

    // 推荐位埋点
    // 记录已经show过的推荐位
    private val shownBannerIds = HashSet<String>()

    // 消息卡片埋点神策
    // 记录已经show过的消息卡片
    private val shownMessageIds = HashSet<String>()

    // 书籍显示的计时任务
    private val bookShowTimers = HashMap<String, Disposable>()

    // "编辑推荐"的显示计时任务
    private val recommendShowTimers = HashMap<String, Disposable>()

    // 推荐位显示的计时任务
    private val bannerShowTimers = HashMap<String, Disposable>()

    // 消息显示的计时任务
    private val messageShowTimers = HashMap<String, Disposable>()

    // 统一管理所有Disposable
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // 清理所有Disposable
        disposables.clear()
        shownBookIds.clear()
        bookShowTimers.clear()
        shownRecommendIds.clear()
        recommendShowTimers.clear()
    }

    fun startBannerShowTimer(
        bannerType: String,
        bannerId: String,
        bannerPosition: String,
        isStart: Boolean,
        eventId: String,
        groupId: String
    ) {
        // An id already reported is ignored for both start and cancel, so each banner is tracked
        // at most once per ViewModel instance.
        if (shownBannerIds.contains(bannerId)) {
            return
        }
        if (isStart) {
            // A repeated start while a timer is pending keeps the first timer, so the one-second
            // count does not restart.
            if (bannerShowTimers[bannerId] != null) {
                return
            }
            // Example: start at 0 s and cancel at 0.6 s, and the timer is disposed and nothing is
            // sent; with no cancel the event is sent at 1 s.
            bannerShowTimers[bannerId] = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .doOnNext {
                    val properties = JSONObject()
                    properties.put("banner_type", bannerType)
                    properties.put("banner_id", bannerId)
                    properties.put("banner_position", bannerPosition)
                    properties.put("section", "7")
                    properties.put("event_id", eventId)
                    properties.put("group_id", groupId)
                    val api = SensorsAnalyticsEvents.sensorsApi
                    // With no analytics API set, the event is dropped but the id is still recorded
                    // as shown, so it is never retried.
                    api?.track("banner_show", properties)

                    // 记录已经show过，并移除计时任务
                    shownBannerIds.add(bannerId)
                    bannerShowTimers.remove(bannerId)
                }
                .subscribe()
            // Registering the timer in disposables lets onCleared dispose it if it is still
            // pending.
            disposables.add(bannerShowTimers[bannerId]!!)
        } else {
            // CompositeDisposable.remove also disposes the timer, so the event is not sent;
            // cancelling an id with no pending timer does nothing.
            bannerShowTimers.remove(bannerId)?.let {
                disposables.remove(it)
            }
        }
    }

    fun startOrCancelBookShowTimer(isStart: Boolean, page: String, sensorData: ItemSensorData) {
        // Timers and reports are keyed by bookId alone, so two cards for the same book share one
        // timer and one report.
        val bookId = sensorData.bookId
        if (shownBookIds.contains(bookId)) {
            return
        }
        if (isStart) {
            if (bookShowTimers[bookId] != null) {
                return
            }
            bookShowTimers[bookId] = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .doOnNext {
                    // The sensorData fields are read when the timer fires, not when it was
                    // started.
                    val recommendId = sensorData.recommendId
                    val rankingType = sensorData.rankingType
                    val rankId = sensorData.rankId
                    val rankingScope = sensorData.rankingScope
                    val indexInGroup = sensorData.indexInGroup
                    val indexInPage = sensorData.indexInPage
                    val properties = JSONObject()
                    // Nullable fields are left out when null, while page, book_id and both index
                    // fields are always sent.
                    if (recommendId != null) {
                        properties.put("recommend_id", recommendId)
                    }
                    properties.put("page", page)
                    if (rankingType != null) {
                        properties.put("ranking_type", rankingType)
                    }
                    properties.put("book_id", bookId)
                    if (rankId != null) {
                        properties.put("ranking_id", rankId)
                    }
                    if (rankingScope != null) {
                        properties.put("ranking_scope", rankingScope)
                    }
                    properties.put("index_in_group", indexInGroup)
                    properties.put("index_in_page", indexInPage)
                    val api = SensorsAnalyticsEvents.sensorsApi
                    api?.track("item_show", properties)

                    // 记录已经show过，并移除计时任务
                    shownBookIds.add(bookId)
                    bookShowTimers.remove(bookId)
                }
                .subscribe()
            disposables.add(bookShowTimers[bookId]!!)
        } else {
            bookShowTimers.remove(bookId)?.let {
                disposables.remove(it)
            }
        }
    }

    fun startOrCancelMessageShowTimer(
        isStart: Boolean,
        messageId: String,
        messageType: String,
        bookId: String?,
        hasImage: Boolean,
        isFold: Boolean
    ) {
        if (shownMessageIds.contains(messageId)) {
            return
        }
        if (isStart) {
            // Keyed by messageId alone, so the type, book and flags come from the call that
            // started the timer; a later start with different values is ignored while that timer
            // is pending.
            if (messageShowTimers[messageId] != null) {
                return
            }
            messageShowTimers[messageId] = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .doOnNext {
                    val properties = JSONObject()
                    properties.put("msg_id", messageId)
                    properties.put("type", messageType)
                    // book_id is omitted for messages with no book.
                    if (bookId != null) {
                        properties.put("book_id", bookId)
                    }
                    properties.put("has_image", hasImage)
                    properties.put("is_fold", isFold)
                    val api = SensorsAnalyticsEvents.sensorsApi
                    api?.track("message_item_show", properties)

                    // 记录已经show过，并移除计时任务
                    shownMessageIds.add(messageId)
                    messageShowTimers.remove(messageId)
                }
                .subscribe()
            disposables.add(messageShowTimers[messageId]!!)
        } else {
            messageShowTimers.remove(messageId)?.let {
                disposables.remove(it)
            }
        }
    }

    /**
     * 编辑推荐埋点
     */
    fun startRecommendShowTimer(
        recommendId: String,
        indexInPage: Int,
        page: String,
        isStart: Boolean
    ) {
        if (shownRecommendIds.contains(recommendId)) {
            return
        }
        if (isStart) {
            // As with books, the first start for a recommendation id wins, and its page and
            // indexInPage are the values sent.
            if (recommendShowTimers[recommendId] != null) {
                return
            }
            recommendShowTimers[recommendId] = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .doOnNext {
                    val properties = JSONObject()
                    properties.put("recommend_id", recommendId)
                    properties.put("page", page)
                    properties.put("index_in_page", indexInPage)
                    val api = SensorsAnalyticsEvents.sensorsApi
                    api?.track("recommend_show", properties)

                    // 记录已经show过，并移除计时任务
                    shownRecommendIds.add(recommendId)
                    recommendShowTimers.remove(recommendId)
                }
                .subscribe()
            disposables.add(recommendShowTimers[recommendId]!!)
        } else {
            recommendShowTimers.remove(recommendId)?.let {
                disposables.remove(it)
            }
        }
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The check accepts SensorsAnalyticsViewModel or any supertype of it; any other class
            // throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(SensorsAnalyticsViewModel::class.java)) {
                return SensorsAnalyticsViewModel() as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
