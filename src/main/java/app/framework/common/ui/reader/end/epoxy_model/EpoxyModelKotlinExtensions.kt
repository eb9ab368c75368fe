/*
 * Builder functions for Epoxy model-building code that add the four end-of-book row models, each
 * set up by its lambda before it is added.
 */
package app.framework.common.ui.reader.end.epoxy_model

import com.airbnb.epoxy.ModelCollector

/**
 * Each call makes a fresh model and runs the receiver lambda on it first, so every property set in
 * the lambda is in place when add receives the model.
 */
inline fun ModelCollector.endBookCouponItem(modelInitializer: EndBookCouponItem_.() -> Unit) {
    add(EndBookCouponItem_().apply { modelInitializer() })
}

inline fun ModelCollector.endBookGiftShareItem(modelInitializer: EndBookGiftShareItem_.() -> Unit) {
    add(EndBookGiftShareItem_().apply { modelInitializer() })
}

inline fun ModelCollector.endBookTitleItem(modelInitializer: EndBookTitleItem_.() -> Unit) {
    add(EndBookTitleItem_().apply { modelInitializer() })
}

inline fun ModelCollector.endBookRecommendItem(modelInitializer: EndBookRecommendItem_.() -> Unit) {
    add(EndBookRecommendItem_().apply { modelInitializer() })
}
