/*
 * Lets a controller build a CarouselNoSnapModel from a block. The block sets options on the
 * wrapped model and adds child models to a private list. build then hands that list to the model,
 * and the extension adds the model to the collector. build must run after every add, because the
 * list is assigned to the model at that point.
 */
package app.framework.common.ui.home.model_helpers

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.epoxy_models.CarouselNoSnapModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

/**
 * Collects the models of a [CarouselNoSnapModel] and its options, DSL style. It is not itself a
 * ModelCollector, so the enclosing controller's members stay callable inside the builder block.
 */
class CarouselNoSnapBuilder(private val carouselModel: CarouselNoSnapModel = CarouselNoSnapModel()) {
    private val models = mutableListOf<EpoxyModel<*>>()

    fun id(key: CharSequence) {
        carouselModel.id(key)
    }

    fun paddingDp(paddingDp: Int) {
        carouselModel.requiredFlags.set(6)
        carouselModel.requiredFlags.clear(5)
        carouselModel.requiredFlags.clear(7)
        carouselModel.paddingDp = paddingDp
    }

    fun scrollTo0(scrollToZero: Boolean) {
        carouselModel.scrollToZero = scrollToZero
    }

    fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?) {
        carouselModel.itemDecoration = itemDecoration
    }

    fun spanSizeOverride(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback?) {
        carouselModel.spanSizeOverride(spanSizeCallback)
    }

    fun add(model: EpoxyModel<*>) {
        models.add(model)
    }

    fun build(): CarouselNoSnapModel {
        carouselModel.requiredFlags.set(8)
        carouselModel.models = models
        return carouselModel
    }
}

inline fun ModelCollector.carouselNoSnapBuilder(builder: CarouselNoSnapBuilder.() -> Unit): CarouselNoSnapModel =
    CarouselNoSnapBuilder().apply(builder).build().also { add(it) }
