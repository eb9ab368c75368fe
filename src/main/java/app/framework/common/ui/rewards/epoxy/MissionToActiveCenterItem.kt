/*
 * Makes an inflated row a button that calls toActiveCenterListener; bindClickListener inflates the
 * layout on first use and attaches the handler to its root.
 */
package app.framework.common.ui.rewards.epoxy

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.opomah.app.R
import app.ui.binding.LinearRootBinding

class MissionToActiveCenterItem(context: Context) : FrameLayout(context, null, 0) {
    private val binding: LinearRootBinding by lazy {
        val binding = LayoutInflater.from(context).inflate(R.layout.item_mission_to_active_center_layout, this, false)
        addView(binding)
        LinearRootBinding.bind(binding)
    }
    var toActiveCenterListener: (() -> Unit)? = null

    @SuppressLint("SetTextI18n")
    fun bindClickListener() {
        // The listener is read at tap time, so it may be set after this call.
        binding.root.setOnClickListener {
            toActiveCenterListener?.invoke()
        }
    }
}
