/*
 * Picks the view model factory. The lazily resolved owner's default factory is used if it has one;
 * otherwise the fragment's own default factory is used.
 */
package app.framework.common.ui.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Yielding null for owners without defaults lets the elvis fall through to the fragment's
     * factory.
     */
    override fun invoke() = ownerDelegate.value.let { owner ->
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            null
        }
    } ?: fragment.defaultViewModelProviderFactory
}
