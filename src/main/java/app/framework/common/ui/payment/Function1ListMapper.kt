/*
 * Adapts a function to ScheduledWorker: i of 0 delegates to mapProductList, and any other i casts
 * mapper's output to Resource.
 */
package app.framework.common.ui.payment

import pd.ScheduledWorker
import resource.Resource

class Function1ListMapper(val i: Int, val mapper: Function1<Any?, Any?>): ScheduledWorker {
	override fun apply(t: Any): Any {
		return when (i) {
			0 ->
				`PaymentViewModel$fetchProductList$1`.mapProductList(mapper, t)
			else ->
				mapper(t) as Resource
		}
	}
}
