/*
 * Adapts a stored callback to the ValueConsumer interface and picks its behavior by typeId. For
 * typeId 0 through 23, accept casts target to a one-argument function and invokes it with the
 * value, so all of those ids behave the same way. Any other id instead casts target to
 * ProfileFragment and calls ProfileFragment.refresh on it, discarding the value. The caller must
 * pair each typeId with a target of the matching kind when constructing the consumer.
 */
package app.framework.common.ui.payment

import app.framework.common.ui.payment.log.PaymentLogFragment
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.wallet.WalletFragment
import app.framework.common.ui.web.WebReportDialog
import group.deny.attribution.AttributionManager
import functions.ValueConsumer

/**
 * target is held as Any because the type it must have depends on typeId; accept decides which cast
 * to apply.
 */
class FunctionConsumer<T>(val target: Any, val typeId: Int) :
    ValueConsumer<T> {
    /**
     * Cast failures are not caught here: a target that is not a function for ids 0 to 23, or not a
     * ProfileFragment for other ids, throws ClassCastException from accept. The T and Unit type
     * arguments are erased at runtime, so only Function1 itself is checked at the cast; a
     * mismatched parameter type fails later, inside the invoked function.
     */
    override fun accept(t: T) {
        when (typeId) {
            0 -> (target as Function1<T, Unit>).invoke(t)
            1 -> {
                PaymentLogFragment.INITIAL_PAGE
                (target as Function1<T, Unit>).invoke(t)
            }
            2 -> (target as Function1<T, Unit>).invoke(t)
            3 -> (target as Function1<T, Unit>).invoke(t)
            4 -> (target as Function1<T, Unit>).invoke(t)
            5 -> (target as Function1<T, Unit>).invoke(t)
            6 -> (target as Function1<T, Unit>).invoke(t)
            7 -> {
                WelvaNoFragment.Companion
                (target as Function1<T, Unit>).invoke(t)
            }
            8 -> {
                WelvaNoFragment.Companion
                (target as Function1<T, Unit>).invoke(t)
            }
            9 -> {
                WelvaNoFragment.Companion
                (target as Function1<T, Unit>).invoke(t)
            }
            10 -> (target as Function1<T, Unit>).invoke(t)
            11 -> (target as Function1<T, Unit>).invoke(t)
            12 -> {
                SearchHintFragment.NO_OFFSET

                (target as Function1<T, Unit>).invoke(t)
            }
            13 -> (target as Function1<T, Unit>).invoke(t)
            14 -> (target as Function1<T, Unit>).invoke(t)
            15 ->  (target as Function1<T, Unit>).invoke(t)
            16 -> {
                ChangeEmailFragment.DEFAULT_VALUE
                (target as Function1<T, Unit>).invoke(t)
            }
            17 -> {
                WalletFragment.DEFAULT_TAB

                (target as Function1<T, Unit>).invoke(t)
            }
            18 -> {
                WebReportDialog.DEFAULT_TYPE
                (target as Function1<T, Unit>).invoke(t)
            }
            19 -> (target as Function1<T, Unit>).invoke(t)
            20 -> (target as Function1<T, Unit>).invoke(t)
            21 -> (target as Function1<T, Unit>).invoke(t)
            22 -> (target as Function1<T, Unit>).invoke(t)
            23 -> {
                AttributionManager.instance

                (target as Function1<T, Unit>).invoke(t)
            }
            else -> {
                // Reached for any id outside 0 to 23, for example 24 or -1; t is ignored and only
                // the refresh runs.
                ProfileFragment.refresh(target as ProfileFragment)
            }
        }
    }
}
