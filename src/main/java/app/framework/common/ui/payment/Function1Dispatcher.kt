/*
 * Adapts one function to both ScheduledWorker and ValueConsumer, with i choosing how apply maps
 * its input.
 */
package app.framework.common.ui.payment

import pd.ScheduledWorker
import pd.ValueConsumer
import resource.Resource

class Function1Dispatcher(val i: Int, val mapper: Function1<Any?, Any?>): ScheduledWorker, ValueConsumer {
	override fun apply(t: Any): Any {
		return when (i) {
			0 ->
				`PaymentViewModel$completeOrderAction$disposable$1`.mapResult(mapper, t)
			else ->
				mapper(t) as Resource
		}
	}
	/**
	 * Runs mapper only for its effect; the result is dropped.
	 */
	override fun accept(p1: Any) {
		mapper(p1)
	}
}
