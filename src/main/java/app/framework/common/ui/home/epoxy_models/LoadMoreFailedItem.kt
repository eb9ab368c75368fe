/*
 * Abstract Epoxy model base whose view is a plain View.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

abstract class LoadMoreFailedItem : EpoxyModel<View>()
