/*
 * Holds a MissionTask and a point-store callback for a frame whose layout is inflated and attached
 * only when binding is first read.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.opomah.app.R
import app.model.MissionTask
import app.ui.binding.MissionPointStoreBinding

class MissionPointStoreItem(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Reading it before assignment throws.
     */
    lateinit var daily: MissionTask
    var pointStoreListener: (() -> Unit)? = null

    private val binding: MissionPointStoreBinding by lazy {
        val binding = LayoutInflater.from(context).inflate(R.layout.item_mission_point_layout, this, false)
        addView(binding)
        MissionPointStoreBinding.bind(binding)
    }
}
