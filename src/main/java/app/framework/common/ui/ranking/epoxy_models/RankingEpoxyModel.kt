/*
 * Base class for the ranking screen's Epoxy models, each bound to a plain View.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

abstract class RankingEpoxyModel : EpoxyModel<View>()
