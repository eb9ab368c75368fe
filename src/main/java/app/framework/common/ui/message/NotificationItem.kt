/*
 * Renders one notification row: the date header, title, body, unread hint and the "view more" and
 * action buttons for a single DLMessage. The owner sets message and sameDay, plus any listeners,
 * before calling bindMessage. bindMessage reads those fields and wires the click callbacks back to
 * the owner. The layout is inflated on first use of binding, so the row stays empty until the
 * first bind.
 */
package app.framework.common.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.Conversions
import androidx.core.view.isVisible
import com.opomah.app.R
import app.ui.binding.ItemMessageBinding
import app.model.DLMessage
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NotificationItem(context: Context) :
    FrameLayout(context, null, DEFAULT_FLAG) {
    lateinit var message: DLMessage

    var listener: ((DLMessage) -> Unit)? = null

    var actionListener: ((DLMessage, View) -> Unit)? = null

    var visibleChangeListener: ((visible: Boolean, DLMessage) -> Unit)? = null

    var fullVisibleChangeListener: ((visible: Boolean, DLMessage) -> Unit)? = null

    // 和上一条消息是同一天
    var sameDay: Boolean = false

    /**
     * Inflating with attachToRoot false and then calling addView puts the layout inside this
     * FrameLayout exactly once. That happens on the first access, which is normally inside
     * bindMessage.
     */
    private val binding: ItemMessageBinding by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.notification_list_item, this, false)
            .also {
                addView(it)
            }
            .let {
                ItemMessageBinding.bind(it)
            }
    }

    fun bindMessage() {
        // A row that shares its day with the previous message hides its header, so only the first
        // message of each day shows one.
        if (sameDay) binding.messageCreateTime.isVisible = false
        else {
            binding.messageCreateTime.isVisible = true
            val st = Conversions.startOfDay(System.currentTimeMillis())
            when {
                // createTime is in seconds and is scaled to milliseconds to compare with st.
                // Anything at or after st reads "today". Anything in the 86,400,000 ms before st
                // reads "yesterday". Anything older gets a formatted date.
                st <= message.createTime * 1_000L -> {
                    binding.messageCreateTime.text = context.getString(R.string.message_today)
                }
                st - 24 * 3600 * 1_000L <= message.createTime * 1_000L -> {
                    binding.messageCreateTime.text = context.getString(R.string.message_yesterday)
                }
                else -> {
                    val time = message.createTime * 1_000L
                    // The pattern comes from a string resource, so each locale can supply its own
                    // date layout.
                    val sdf: DateFormat = SimpleDateFormat(context.getString(R.string.date_format), Locale.getDefault())
                    val instance = Calendar.getInstance()
                    instance.timeInMillis = time
                    binding.messageCreateTime.text = sdf.format(instance.time)
                }
            }
        }
        binding.itemMessageDesc.text = message.content
        binding.itemMessageTitle.text = message.title
        binding.itemMessageDesc.isVisible = message.content.isNotEmpty()
        // A readStatus of 0 marks the message unread and shows the hint; any other value hides it.
        binding.itemMessageHint.isVisible = message.readStatus == 0
        // Only messages with a deep link are tappable; the else branch also removes any listener
        // left over from a previous bind of this view.
        if (message.deepLink.isNotEmpty()) {
            binding.messageViewMore.isVisible = true
            binding.clContent.setOnClickListener {
                listener?.invoke(message)
            }
        } else {
            binding.messageViewMore.isVisible = false
            binding.clContent.setOnClickListener(null)
            binding.clContent.isClickable = false
        }
        // The button view is passed along with the message so the owner can anchor a popup to it.
        binding.actionMore.setOnClickListener {
            actionListener?.invoke(message, binding.actionMore)
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
