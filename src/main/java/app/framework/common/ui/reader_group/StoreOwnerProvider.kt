/*
 * Calls the wrapped producer on each invocation and returns whatever owner it yields at that time.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
