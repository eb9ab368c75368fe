package app.framework.common.ui.payment.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/** Payment list row type that the list decorations space apart; no controller builds one yet. */
abstract class EmptyModel : EpoxyModel<View>()
