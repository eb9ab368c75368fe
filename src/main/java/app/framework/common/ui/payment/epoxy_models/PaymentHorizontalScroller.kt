/*
 * Hosts a centered, snapping horizontal list of Epoxy models inside a frame. The init block
 * reaches the lazy binding, which inflates the layout, then sets the layout manager, spacing,
 * controller and snap helper once. Callers assign models and then call setModelsToController. That
 * call hands the list to the inner controller for a rebuild and, after a short delay, scrolls to
 * the stored position.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.widgets.CenterLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.opomah.app.R
import app.ui.binding.RecyclerViewBinding as ItemPaymentSkuGroupLayoutBinding
import snap.ItemSnapHelper
import decoration.ItemSpacingDecoration

class PaymentHorizontalScroller(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Neither value changes here, so the layout is not reversed and the delayed scroll targets
     * position 0.
     */
    private var reverseLayout: Boolean = false
    private var scrollPosition = 0
    /**
     * Assigning this list alone does not redraw anything; it takes effect only when
     * setModelsToController passes it on.
     */
    var models: List<EpoxyModel<*>> = emptyList()

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_payment_sku_group_layout, this, false)
        addView(view)
        ItemPaymentSkuGroupLayoutBinding.bind(view)
    }

    // Renders whatever list of models it was last given.
    private val controller = object : EpoxyController() {
        private var currentModels: List<EpoxyModel<*>> = emptyList()

        // The list is kept so that buildModels, which runs later after requestModelBuild, adds
        // exactly the most recently supplied models.
        fun setModels(models: List<EpoxyModel<*>>) {
            currentModels = models
            requestModelBuild()
        }

        override fun buildModels() {
            currentModels.forEach { add(it) }
        }
    }

    init {
        binding.recyclerView.layoutManager = CenterLayoutManager(context, reverseLayout)
        // 24 at each list edge and 12 between items, with no vertical spacing.
        val spacing = ItemSpacingDecoration.ItemSpacingBuilder()
        spacing.edgeStart = 24
        spacing.edgeEnd = 24
        spacing.horizontal = 12
        spacing.vertical = 0
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(spacing))
        binding.recyclerView.setController(controller)
        val snapHelper = ItemSnapHelper(Gravity.CENTER, false, 4)
        snapHelper.attachToRecyclerView(binding.recyclerView)
    }
    fun setModelsToController() {
        controller.setModels(models)
        // The scroll is delayed 100 ms so the requested model build has time to fill the list
        // before the position is applied.
        binding.recyclerView.postDelayed({
            binding.recyclerView.scrollToPosition(scrollPosition)
        }, 100)
    }
}
