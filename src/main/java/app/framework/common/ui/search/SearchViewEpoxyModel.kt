package app.framework.common.ui.search

import android.view.View
import com.airbnb.epoxy.r_2

/**
 * Abstract base bound to a plain View, with no members.
 */
abstract class SearchViewEpoxyModel: r_2<View>()
