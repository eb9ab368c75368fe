/*
 * Returns the view model store of the owner resolved through ViewModelUtils from the lazy
 * delegate. The owner is resolved again on each call.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import group.deny.goodbook.common.config.ViewModelUtils

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ViewModelUtils.owner(ownerDelegate).viewModelStore
    }
}
