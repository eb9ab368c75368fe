/*
 * Adapts a function to ScheduledWorker: i of 0 delegates to mapSingle, and any other i casts
 * mapper's output to VerifyCodeSingle.
 */
package app.framework.common.ui.payment

import ld.VerifyCodeSingle
import pd.ScheduledWorker

class Function1WalletMapper(val i: Int, val mapper: Function1<Any?, Any?>): ScheduledWorker {
	override fun apply(t: Any): Any {
		return when (i) {
			0 ->
				`PaymentViewModel$completeOrderAction$disposable$1`.mapSingle(mapper, t)
			else ->
				mapper(t) as VerifyCodeSingle
		}
	}
}
