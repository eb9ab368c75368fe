package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/**
 * Static spacer row: the generated model supplies the layout and nothing is bound.
 */
abstract class ViewEpoxyModel : EpoxyModel<View>()
