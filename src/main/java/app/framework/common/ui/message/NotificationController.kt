/*
 * Keeps a list of notification messages and turns it into Epoxy rows: a header, one card per
 * message and at most one load-more footer. Callers fill or change the list through setData,
 * addData, deleteData, delete and the refresh methods, and each of these asks for a rebuild.
 * buildModels then reads the list, the three footer flags and showReadAll. Row clicks, actions,
 * expands and visibility changes go to the optional listener properties. Missing listeners are
 * skipped through safe calls.
 */
package app.framework.common.ui.message

import android.view.View
import androidx.activity.Conversions
import app.framework.common.ui.home.epoxy_models.LoadMoreEndedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreFailedItemModel
import app.framework.common.ui.home.epoxy_models.LoadMoreViewItemModel
import app.model.DLMessage
import com.airbnb.epoxy.EpoxyController

/**
 * type is passed to the header model and built into the header's id.
 */
class NotificationController(val type: Int) : EpoxyController() {

    /**
     * Only one footer is drawn per build, so the flags take effect in the order ended, failed,
     * then loading.
     */
    private var showLoadMore: Boolean = false
    private var showLoadMoreEnded: Boolean = false
    private var showLoadMoreFailed: Boolean = false
    /**
     * Messages in display order; buildModels compares neighbouring entries by index.
     */
    private val totalNotifications = mutableListOf<DLMessage>()

    var readAllListener: (() -> Unit)? = null
    var clickMessageListener: ((DLMessage) -> Unit)? = null
    var actionListener: ((DLMessage, View) -> Unit)? = null
    var expandListener: ((DLMessage) -> Unit)? = null
    var messageItemVisibleChangeListener: ((DLMessage, Boolean) -> Unit)? = null

    /**
     * The rebuild runs only when the value actually changes, so setting the same value again costs
     * nothing.
     */
    var showReadAll: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                requestModelBuild()
            }
        }

    private fun onItemVisibleChangeListener(notificationMessage: DLMessage, visible: Boolean) {
        messageItemVisibleChangeListener?.invoke(notificationMessage, visible)
    }

    /**
     * An empty list adds no models at all, including no header and no footer, even if a footer
     * flag is set.
     */
    override fun buildModels() {
        if (totalNotifications.isNotEmpty()) {
            NotificationTopItemModel().also {
                it.id("notificationBookItem $type")
                it.type(type)
                it.showReadAll(showReadAll)
                it.listener { readAllListener?.invoke() }
            }.let { add(it) }

            // sameDate is false for index 0. For a later index it compares this message's
            // createTime with the previous one's, both scaled by 1000. For example, index 2 is
            // checked against index 1.
            totalNotifications.forEachIndexed { index, message ->
                val sameDate = index > 0
                        && Conversions.isSameDay(
                    totalNotifications[index - 1].createTime * 1000L,
                    message.createTime * 1000L
                )
                val book = message.book
                // A null book is treated like id 0, so the message falls through to the image
                // check.
                val bookId = book?.id ?: 0

                // Row kind is chosen by a nonzero book id first, then by a non-empty image, and
                // otherwise a plain item is used. Row ids are keyed by message id, so a message
                // keeps its row across rebuilds.
                if (bookId != 0) {
                    NotificationBookItemModel().also {
                        it.id("notificationBookItem ${message.id}")
                        it.message(message)
                        it.sameDay(sameDate)
                        it.listener { m -> clickMessageListener?.invoke(m) }
                        it.actionListener { m, v -> actionListener?.invoke(m, v) }
                        it.expandListener { m -> expandListener?.invoke(m) }
                        it.visibleChangeListener { v, m -> onItemVisibleChangeListener(m, v) }
                        it.fullVisibleChangeListener { _, _ ->  }
                    }.let { add(it) }
                } else {
                    if (message.image.isNotEmpty()) {
                        NotificationActiveItemModel().also {
                            it.id("notificationActiveItem ${message.id}")
                            it.message(message)
                            it.sameDay(sameDate)
                            it.listener { m -> clickMessageListener?.invoke(m) }
                            it.actionListener { m, v -> actionListener?.invoke(m, v) }
                            it.expandListener { m -> expandListener?.invoke(m) }
                            it.visibleChangeListener { v, m -> onItemVisibleChangeListener(m, v) }
                            it.fullVisibleChangeListener { _, _ ->  }
                        }.let { add(it) }
                    } else {
                        // Plain items get no expand listener, unlike the other two kinds.
                        NotificationItemModel().also {
                            it.id("notificationItem ${message.id}")
                            it.message(message)
                            it.sameDay(sameDate)
                            it.listener { m -> clickMessageListener?.invoke(m) }
                            it.actionListener { m, v -> actionListener?.invoke(m, v) }
                            it.visibleChangeListener { v, m -> onItemVisibleChangeListener(m, v) }
                            it.fullVisibleChangeListener { _, _ ->  }
                        }.let { add(it) }
                    }
                }
            }

            // With several flags set, ended wins over failed, and failed wins over loading.
            if (showLoadMoreEnded) {
                LoadMoreEndedItemModel().also {
                    it.withLoadMoreEndedId()
                }.let { add(it) }
            } else if (showLoadMoreFailed) {
                LoadMoreFailedItemModel().also {
                    it.withLoadMoreFailedId()
                }.let { add(it) }
            } else if (showLoadMore) {
                LoadMoreViewItemModel().also {
                    it.withLoadMoreViewId()
                }.let { add(it) }
            }
        }
    }

    /**
     * Replaces the whole list but leaves the footer flags as they were.
     */
    fun setData(notifications: List<DLMessage>) {
        totalNotifications.clear()
        totalNotifications.addAll(notifications)
        requestModelBuild()
    }

    /**
     * Appends a page and clears every footer flag, so no footer shows until one of the show
     * methods is called again.
     */
    fun addData(notifications: List<DLMessage>) {
        totalNotifications.addAll(notifications)
        resetLoadMoreState()
        requestModelBuild()
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Returns how many messages remain, for example 5 − 2 = 3 after deleting two of five ids. An
     * id not in the list is ignored.
     */
    fun deleteData(ids: IntArray): Int {
        totalNotifications.removeAll { ids.toSet().contains(it.id) }
        requestModelBuild()
        return totalNotifications.size
    }

    fun delete(messageId: Int) {
        // Removes every entry with that id, and rebuilds even if none matched.
        totalNotifications.removeAll { it.id == messageId }
        requestModelBuild()
    }

    fun showLoadMore() {
        showLoadMore = true
        requestModelBuild()
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        requestModelBuild()
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        requestModelBuild()
    }

    /**
     * position indexes the message list, not the model list. The header takes model 0, so message
     * p sits at model p + 1. Out-of-range positions return null.
     */
    fun getItemDate(position: Int): DLMessage? {
        return if (position < 0 || position >= totalNotifications.size) null else totalNotifications[position]
    }

    /**
     * Counts only messages, not the header or the footer.
     */
    fun getTotalItemCount(): Int {
        return totalNotifications.size
    }

    fun refresh(messageId: Int) {
        val index = totalNotifications.indexOfFirst { it.id == messageId }
        if (index > -1) {
            // Swaps in a read copy of the message at the same index. An unknown id leaves the list
            // untouched and skips the rebuild.
            totalNotifications[index] = DLMessage.copy(totalNotifications[index])
            requestModelBuild()
        }
    }

    fun refreshAll() {
        // Replaces every message with a read copy before a single rebuild.
        totalNotifications.forEachIndexed { index, message ->
            totalNotifications[index] = DLMessage.copy(message)
        }
        requestModelBuild()
    }
}
