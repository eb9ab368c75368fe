/*
 * Provides the CreationExtras used to create a view model. An explicit producer takes priority,
 * and the owner's defaults are the fallback.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import group.deny.goodbook.common.config.ViewModelUtils

internal class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The order is: the producer's result if a producer was given; otherwise the owner's
        // default extras if the owner has a default factory; otherwise CreationExtras.Empty.
        return extrasProducer?.invoke()
            ?: (ViewModelUtils.owner(ownerDelegate) as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
