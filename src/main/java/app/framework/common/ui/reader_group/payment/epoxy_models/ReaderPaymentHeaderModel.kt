package app.framework.common.ui.reader_group.payment.epoxy_models

import android.view.View
import com.airbnb.epoxy.EpoxyModel

/** Reader payment list header row type that ReaderSpacingDecoration insets; no controller builds one yet. */
abstract class ReaderPaymentHeaderModel : EpoxyModel<View>()
