/*
 * Shows one DLMessage as a list row inside a FrameLayout. The row contains a date header, title,
 * description, optional end time, unread hint and image. render copies the message into the bound
 * views and wires the click callbacks to the public listener properties. A "show more" button
 * appears only when text is truncated, which is checked after posted layout passes. The same check
 * is stored in message.isValid, and onShowMoreClick clears that flag when the user expands the
 * text.
 */
package app.framework.common.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.Conversions
import androidx.core.view.isVisible
import app.glide.ImageLoader
import app.model.DLMessage
import app.ui.binding.MessageItemBinding
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NotificationActiveItem(context: Context) : FrameLayout(context) {
    /**
     * Must be assigned before render or onShowMoreClick runs, since reading an unset lateinit
     * property throws.
     */
    lateinit var message: DLMessage
    var listener: ((DLMessage) -> Unit)? = null
    var actionListener: ((DLMessage, View) -> Unit)? = null
    var expandListener: ((DLMessage) -> Unit)? = null
    var visibleChangeListener: ((Boolean, message: DLMessage) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, message: DLMessage) -> Unit)? = null
    var sameDay = false
    /**
     * The first access inflates the layout without attaching it, then adds it as the only child,
     * so the inflated view is added once.
     */
    private val binding by lazy {
        MessageItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.notification_active_list_item, this, false)
                .apply {
                    addView(this)
                })
    }


    /**
     * Expands both texts for good, hides the button and clears isValid before telling
     * expandListener, so the listener sees the updated flag.
     */
    internal fun onShowMoreClick(view: View) {
        binding.itemMessageTitle.setExpand(true)
        binding.itemMessageDesc.setExpand(true)
        view.isVisible = false
        message.isValid = false
        expandListener?.invoke(message)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun refreshShowMore() {
        // Visible if either text is cut off. The same Boolean is written into message.isValid.
        val show = binding.itemMessageTitle.isTruncated || binding.itemMessageDesc.isTruncated
        binding.showMore.isVisible = show
        message.isValid = show
    }

    private fun postDescriptionCheck() {
        // Waits for the description's layout pass, so isTruncated is based on measured text.
        binding.itemMessageDesc.post {
            refreshShowMore()
        }
    }


    fun render() {
        if (sameDay) {
            binding.messageCreateTime.isVisible = false
        } else {
            binding.messageCreateTime.visibility = VISIBLE
            // createTime is in seconds and is scaled to milliseconds for these checks. For
            // example, one hour before dayTime fails the first check, passes dayTime minus
            // 86400000, and shows "yesterday".
            val dayTime = Conversions.startOfDay(System.currentTimeMillis())
            binding.messageCreateTime.text = if (dayTime <= message.createTime * 1000L) {
                context.getString(R.string.message_today)
            } else if ((dayTime - DAY_MILLISECOND) <= message.createTime * 1000L) {
                context.getString(R.string.message_yesterday)
            } else {
                (message.createTime * 1000L).formatTime(context.getString(R.string.date_format))
            }
        }
        // Both texts are collapsed before new content is set, so truncation is measured in the
        // collapsed state.
        binding.itemMessageTitle.setExpand(false)
        binding.itemMessageDesc.setExpand(false)
        binding.itemMessageDesc.text = message.content
        binding.itemMessageDesc.isVisible = message.content.isNotEmpty()
        binding.itemMessageTitle.text = message.title
        // Only dataType 2 with a positive endTime (in seconds) shows the ongoing-until line.
        if (message.dataType == 2 && message.endTime > 0) {
            binding.itemMessageTimeStamp.isVisible = true
            binding.itemMessageTimeStamp.text =
                context.getString(
                    R.string.actcenter_ongoing_time,
                    (message.endTime * 1000L).formatTime(context.getString(R.string.datetime_format_minute))
                )
        } else {
            binding.itemMessageTimeStamp.isVisible = false
        }
        // The hint is shown only for readStatus 0.
        binding.itemMessageHint.isVisible = message.readStatus == 0
        // The top row hides when both of its children are hidden.
        binding.messageTop.isVisible = binding.itemMessageTimeStamp.isVisible || binding.itemMessageHint.isVisible
        // Two nested posts let the title lay out, then the description, before refreshShowMore
        // reads truncation.
        binding.itemMessageTitle.post {
            postDescriptionCheck()
        }
        ImageLoader.getManager(context).load(message.image)
            .placeholder(R.drawable.banner_placeholder)
            .error(R.drawable.banner_placeholder)
            .into(binding.itemMessageImg)
        // The lambdas read the message property when clicked, not when render ran.
        binding.contentLayout.setOnClickListener { listener?.invoke(message) }
        binding.actionMore.setOnClickListener {
            actionListener?.invoke(message, it)
        }
        binding.showMore.setOnClickListener {
            onShowMoreClick(it)
        }
        binding.itemMessageTitle.setDisableTouche(true)
        binding.itemMessageDesc.setDisableTouche(true)
    }

    // Formats a time in milliseconds with the given pattern in the default locale.
    private fun Long.formatTime(pattern: String): String {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared.
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        val instance = Calendar.getInstance()
        instance.timeInMillis = this
        return sdf.format(instance.time)
    }

    companion object {
        /**
         * 24 × 60 × 60 × 1000 milliseconds.
         */
        private const val DAY_MILLISECOND = 86400000L
    }
}
