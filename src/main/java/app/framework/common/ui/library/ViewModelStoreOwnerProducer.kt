/*
 * Forwards each call to the wrapped owner producer and returns whatever it supplies.
 */
package app.framework.common.ui.library

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
