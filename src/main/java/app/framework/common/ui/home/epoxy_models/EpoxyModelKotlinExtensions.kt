/*
 * Kotlin DSL helpers for a controller's buildModels. Each creates a fresh load-more model, runs
 * the given block on it to set its id and fields, then adds it to the collector.
 */
package app.framework.common.ui.home.epoxy_models

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.loadMoreView(modelInitializer: LoadMoreViewItemModel.() -> Unit) {
    add(LoadMoreViewItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.loadMoreFailed(modelInitializer: LoadMoreFailedItemModel.() -> Unit) {
    add(LoadMoreFailedItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.loadMoreEnded(modelInitializer: LoadMoreEndedItemModel.() -> Unit) {
    add(LoadMoreEndedItemModel().apply { modelInitializer() })
}
