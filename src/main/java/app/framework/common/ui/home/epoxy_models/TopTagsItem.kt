/*
 * Lays out one tag view per StoreRecommend tag in a flow layout and reports the tapped tag's id to
 * listener.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.model.StoreRecommend
import app.ui.binding.FlowLayoutBinding
import com.opomah.app.R

class TopTagsItem(context: Context) : FrameLayout(context) {
    private val binding by lazy {
        FlowLayoutBinding.bind(LayoutInflater.from(context).inflate(R.layout.flow_layout, this, false).also { addView(it) })
    }

    lateinit var recommend: StoreRecommend

    var listener: ((tagId: String) -> Unit)? = null

    fun renderTags() {
        // Clearing first stops repeated calls from stacking duplicate tags, and adding views in
        // tags order lets the click position index recommend.tags directly.
        binding.contentLayout.removeAllViews()
        recommend.tags.forEach {
            val view = LayoutInflater.from(context).inflate(R.layout.item_home_toptag, binding.contentLayout, false)
            view.findViewById<TextView>(R.id.tv_tag).text = it.name
            binding.contentLayout.addView(view)
        }
        binding.contentLayout.setItemClickListener { _, _, position -> listener?.invoke(recommend.tags[position].id.toString()) }
    }
}
