/*
 * Chooses the factory for creating a view model. It uses the owner's default factory when the
 * owner has one, and the fragment's default factory otherwise.
 */
package app.framework.common.ui.reader_group

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import group.deny.goodbook.common.config.ViewModelUtils

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // An owner that does not implement HasDefaultViewModelProviderFactory falls back to the
        // fragment's defaultViewModelProviderFactory.
        return (ViewModelUtils.owner(ownerDelegate) as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
