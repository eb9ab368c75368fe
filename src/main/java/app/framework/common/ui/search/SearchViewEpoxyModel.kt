/*
 * Abstract Epoxy model over a plain View, adding nothing of its own.
 */
package app.framework.common.ui.search

import android.view.View
import com.airbnb.epoxy.EpoxyModel

abstract class SearchViewEpoxyModel: EpoxyModel<View>()
