/*
 * Adapts a function to ScheduledWorker with three modes by i: 0 delegates to mapProducts, 1 casts
 * to PaymentProductResult, and others cast to Resource.
 */
package app.framework.common.ui.payment

import ld.PaymentProductResult
import pd.ScheduledWorker
import resource.Resource

class Function1ProductMapper(val i: Int, val mapper: Function1<Any?, Any?>): ScheduledWorker {
	override fun apply(t: Any): Any {
		return when (i) {
			0 ->
				`PaymentViewModel$fetchFirstProducts$2$subscribe$1`.mapProducts(mapper, t)
			1 ->
				mapper(t) as PaymentProductResult
			else ->
				mapper(t) as Resource
		}
	}
}
