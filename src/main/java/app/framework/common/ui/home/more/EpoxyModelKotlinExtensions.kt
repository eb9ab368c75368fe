/*
 * Creates a BookMoreListItemModel, runs the block on it, and adds it to the collector.
 */
package app.framework.common.ui.home.more

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.bookMoreListItem(modelInitializer: BookMoreListItemModel.() -> Unit) {
    add(BookMoreListItemModel().apply { modelInitializer() })
}
