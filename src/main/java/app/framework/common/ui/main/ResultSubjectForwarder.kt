/*
 * Pushes each payment Resource it is given into the view model's resultSubject.
 */
package app.framework.common.ui.main

import app.model.PaymentResult
import resource.Resource

private class ResultSubjectForwarder(private val model: RestoreBillViewModel) : kotlin.Function1<Resource<PaymentResult>, Unit> {

    override fun invoke(resource: Resource<PaymentResult>) {
        model.resultSubject.onNext(resource)
    }
}
