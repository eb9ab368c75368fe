/*
 * Wraps any payment result in a Success Resource, usable wherever a PaymentResult-to-Resource
 * function is expected.
 */
package app.framework.common.ui.main

import app.model.PaymentResult
import resource.Resource
import resource.ResourceState

private class ResourceWrapper : (PaymentResult) -> Resource<PaymentResult> {

    override fun invoke(result: PaymentResult): Resource<PaymentResult> {
        return Resource(ResourceState.Success, result)
    }
}
