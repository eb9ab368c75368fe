/*
 * Hands a value to a stored target chosen by an index. For i from 0 through 24 the target is
 * called as a one-argument function. Any other i treats the target as a SettingsFragment and sends
 * the user to login. Each i must come with a target of the matching kind, or the cast fails at run
 * time.
 */
package app.framework.common.ui.payment

import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.settings.SettingsFragment
import pd.ValueConsumer

class PaymentCallback(val target: Any, val i: Int): ValueConsumer {
	override fun accept(p1: Any) {
		when (i) {
			// Cases 0 to 24 all run the same cast and call, so their numbers do not change what
			// happens.
			0 -> (target as Function1<Any, Unit>).invoke(p1)
			
			1 -> (target as Function1<Any, Unit>).invoke(p1)
			
			2 -> (target as Function1<Any, Unit>).invoke(p1)
			3 -> (target as Function1<Any, Unit>).invoke(p1)
			4 -> (target as Function1<Any, Unit>).invoke(p1)
			5 -> (target as Function1<Any, Unit>).invoke(p1)
			6 -> (target as Function1<Any, Unit>).invoke(p1)
			
			7 -> (target as Function1<Any, Unit>).invoke(p1)
			8 -> (target as Function1<Any, Unit>).invoke(p1)
			
			9 -> (target as Function1<Any, Unit>).invoke(p1)
			10 -> (target as Function1<Any, Unit>).invoke(p1)
			11 -> (target as Function1<Any, Unit>).invoke(p1)
			
			12 -> (target as Function1<Any, Unit>).invoke(p1)
			13 -> (target as Function1<Any, Unit>).invoke(p1)
			14 -> (target as Function1<Any, Unit>).invoke(p1)
			15 -> (target as Function1<Any, Unit>).invoke(p1)
			16 -> (target as Function1<Any, Unit>).invoke(p1)
			17 -> (target as Function1<Any, Unit>).invoke(p1)
			18 -> (target as Function1<Any, Unit>).invoke(p1)
			19 -> (target as Function1<Any, Unit>).invoke(p1)
			20 -> (target as Function1<Any, Unit>).invoke(p1)
			21 -> (target as Function1<Any, Unit>).invoke(p1)
			22 -> (target as Function1<Any, Unit>).invoke(p1)
			23 -> (target as Function1<Any, Unit>).invoke(p1)
			24 -> (target as Function1<Any, Unit>).invoke(p1)
			else -> {
				// Leaves the settings screen and opens the login screen
				val fragment = target as SettingsFragment
				// activity is null once the fragment is detached, so the back press is skipped
				// then, while requireContext below would throw.
				fragment.activity?.onBackPressed()
				LoginActivity.start(fragment.requireContext())
			}
		}
	}
}
