/*
 * A card view that shows one message and, optionally, its book. The layout is inflated on first
 * access to binding, filled in by bindMessage, and checked after layout to decide whether the
 * "more" button is needed. Callers set message and sameDay before calling bindMessage, and the
 * listener lambdas are read only when a click arrives. Expanding hides the button and clears
 * message.isValid.
 */
package app.framework.common.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.activity.Conversions

import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import app.ui.binding.MessageBookItemBinding
import app.glide.ImageLoader
import app.model.DLMessage

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NotificationBookItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var message: DLMessage
    var listener: ((DLMessage) -> Unit)? = null
    var actionListener: ((DLMessage, View) -> Unit)? = null
    var expandListener: ((DLMessage) -> Unit)? = null
    var visibleChangeListener: ((Boolean, DLMessage)->Unit)? = null
    var fullVisibleChangeListener: ((Boolean, DLMessage)->Unit)? = null
    var sameDay = false

    /**
     * The row is inflated with attachToRoot false and then added by hand, and lazy runs this once,
     * so each item holds exactly one child.
     */
    private val binding: MessageBookItemBinding by lazy {
        MessageBookItemBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.notification_book_list_item, this, false)
                .also {
                    addView(it)
                }
        )
    }

    private fun onExpandClicked(view: View){
        binding.itemMessageTitle.expand = true
        binding.itemMessageDesc.expand = true
        view.visibility = GONE
        message.isValid = false
        expandListener?.invoke(message)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    // Shows the "more" button only while the title or the description is still truncated.
    private fun updateMoreVisibility(){
        val expand = binding.itemMessageTitle.canExpand() || binding.itemMessageDesc.canExpand()
        binding.messageMore.visibility = if(expand) VISIBLE else GONE
        // The truncation result is stored on the model, so it is also visible outside this view.
        message.isValid = expand
    }

    private fun postMoreUpdate(){
        // This is nested inside the title's post, so the check runs two message-queue turns after
        // bindMessage, queued behind the layout of the newly set text.
        binding.itemMessageDesc.post{
            updateMoreVisibility()
        }
    }

    fun bindMessage() {
        if (sameDay){
            binding.messageCreateTime.visibility = GONE
        }else{
            binding.messageCreateTime.visibility = VISIBLE
            // createTime is in seconds, so it is scaled to milliseconds. For example, if the start
            // of today is 1,000,000,000 ms, then a createTime of 999,950 s (999,950,000 ms) falls
            // within the 86,400,000 ms before it and shows "yesterday".
            val startOfTodayMillis = Conversions.startOfDay(System.currentTimeMillis())
            if (startOfTodayMillis <= message.createTime * 1000L) {
                binding.messageCreateTime.text = context.getString(R.string.message_today)
            } else if (startOfTodayMillis - 24 * 3600 * 1000L <= message.createTime * 1000L) {
                binding.messageCreateTime.text = context.getString(R.string.message_yesterday)
            } else {
                binding.messageCreateTime.text = SimpleDateFormat(
                    context.getString(R.string.date_format),
                    Locale.getDefault()
                ).format(Calendar.getInstance().apply { timeInMillis = message.createTime * 1000L }.time)
            }
        }

        // Expansion is reset on every bind so that a previous expand does not carry over to the
        // new message.
        binding.itemMessageTitle.expand = false
        binding.itemMessageDesc.expand = false
        binding.itemMessageDesc.text = message.content
        binding.itemMessageDesc.visibility = if (message.content.isNotEmpty()) VISIBLE else GONE

        binding.itemMessageTitle.text = message.title
        // The unread hint is shown only when readStatus is 0.
        binding.itemMessageHint.visibility = if (message.readStatus == 0) VISIBLE else GONE

        binding.itemMessageTitle.post {
            postMoreUpdate()
        }

        // With no book, the cover, title, count and score keep whatever they showed before.
        message.book?.let { book ->
            ImageLoader.with(context)
                .load(book.image?.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .into(binding.messageBookCover)
            binding.messageBookTitle.text = book.title
            val pv = book.totalPv
            binding.tvTotalPv.visibility = if (pv != "0") VISIBLE else GONE
            binding.tvTotalPv.text = pv
            binding.bookScore.run {
                val score = book.score
                visibility = if(score > 0f) VISIBLE else GONE
                // The score text is set even when hidden, and it uses the default locale, so the
                // decimal separator can vary. For example, 3f becomes "3.0".
                text = String.format("%.1f", score)
            }
        }

        // Handlers are reattached on each bind and read message only when clicked.
        binding.clContent.setOnClickListener {
            listener?.invoke(message)
        }
        binding.actionMore.setOnClickListener {
            actionListener?.invoke(message,it)
        }
        binding.messageMore.setOnClickListener {
            onExpandClicked(it)
        }
        binding.itemMessageTitle.setDisableTouche(true)
        binding.itemMessageDesc.setDisableTouche(true)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
