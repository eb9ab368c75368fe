/*
 * Returns the view model store of the lazily resolved owner. The first call resolves the Lazy, and
 * later calls reuse that owner.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
