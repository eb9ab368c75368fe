/*
 * Draws the header above a notification list: a title chosen by the integer type and an optional
 * "read all" button. The owner sets type, showReadAll and listener, then calls bindData. The
 * layout is inflated lazily on the first bind.
 */
package app.framework.common.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.opomah.app.R
import app.ui.binding.MessageHeaderBinding

class NotificationTopItem(context: Context) :
    FrameLayout(context, null, DEFAULT_FLAG) {

    private val binding: MessageHeaderBinding by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.notification_top_item, this, false)
            .also {
                addView(it)
            }
            .let {
                MessageHeaderBinding.bind(it)
            }
    }

    var type: Int = 0
    var showReadAll = false
    var listener: (() -> Unit)? = null

    /**
     * Type 2 uses its own title alone. Types 1, 3, 4 and 5 prefix the shared list title, for
     * example type 1 gives the system head text, a space, then the list title. Any other type
     * shows only the list title.
     */
    private fun getTopResByType(): String {
        val message = context.getString(R.string.message_list_title)
        return when (type) {
            2 -> context.getString(R.string.notification_activity)
            1 -> context.getString(R.string.notification_head_system) + " " + message
            4 -> context.getString(R.string.notification_head_follow) + " " + message
            5 -> context.getString(R.string.notification_head_writer) + " " + message
            3 -> context.getString(R.string.notification_head_comment) + " " + message
            else -> message
        }
    }

    fun bindData() {
        binding.messageTitle.text = getTopResByType()
        binding.readAllMessage.isVisible = showReadAll
        // The click listener is attached only when the button is visible.
        if (showReadAll) {
            binding.readAllMessage.setOnClickListener {
                listener?.invoke()
            }
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
