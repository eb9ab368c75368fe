package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/**
 * Static title row in front of the tags carousel: the generated model supplies the layout and
 * nothing is bound.
 */
abstract class DetailTagsTitleItem : EpoxyModel<View>()
