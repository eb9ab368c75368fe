/*
 * Shows a titled vertical list of Epoxy models inside a frame. The init block reads binding, so
 * the layout is inflated and the list is wired to a SimpleEpoxyController at construction; render
 * then pushes title and models, and must follow assigning title.
 */
package app.framework.common.ui.rewards.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.SimpleEpoxyController
import com.opomah.app.R
import app.model.MissionTask
import app.ui.binding.DailyRecyclerBinding

class MissionDailyGroup(context: Context) : FrameLayout(context, null, 0) {
    private val controller = object : SimpleEpoxyController() {}
    lateinit var title: String
    var models: List<EpoxyModel<*>> = emptyList()
    var dailyListener: ((MissionTask) -> Unit)? = null
    private val binding: DailyRecyclerBinding by lazy {
        val binding = LayoutInflater.from(context).inflate(R.layout.item_mission_daily_group_layout, this, false)
        addView(binding)
        DailyRecyclerBinding.bind(binding)
    }

    init {
        binding.dailyList.layoutManager = LinearLayoutManager(context)
        binding.dailyList.setController(controller)
    }

    fun render() {
        binding.dailyTitle.text = title
        // Replaces the whole model list on each call.
        controller.setModels(models)
    }
}
