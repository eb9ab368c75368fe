/*
 * Adapts a Kotlin callback into an RxJava Consumer whose branch is chosen by an integer type fixed
 * at construction. Every branch of accept, including the else branch for unknown values, ends by
 * passing the emitted value unchanged to the callback. The type never alters what the callback
 * receives or whether it runs.
 */
package app.framework.common.ui.rewards

import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment
import app.framework.common.ui.wallet.WalletFragment
import app.framework.common.view.actiondialog.DialogType6

import io.reactivex.functions.Consumer

class RewardsCallback(val type: Int, val callback: Function1<Any?, Unit>) : Consumer<Any?> {
    override fun accept(it: Any?) {
        // Types 0 through 14 each have their own branch, but all of them forward the value the
        // same way; a type of 99, for example, falls to else and still calls callback(it).
        when (type) {
            0 -> {
                callback(it)
            }
            1 -> {
                RewardsFragment.DEFAULT_INDEX
                callback(it)
            }
            2 -> {
                callback(it)
            }
            3 -> {
                SearchResultFragment.INITIAL_INDEX
                callback(it)
            }
            4 -> {
                callback(it)
            }
            5 -> {
                callback(it)
            }
            6 -> {
                callback(it)
            }
            7 -> {
                ChangeEmailFragment.DEFAULT_VALUE
                callback(it)
            }
            8 -> {
                callback(it)
            }
            9 -> {
                callback(it)
            }
            10 -> {
                callback(it)
            }
            11 -> {
                callback(it)
            }
            12 -> {
                WalletFragment.TAB_ID
                callback(it)
            }
            13 -> {
                callback(it)
            }
            14 -> {
                DialogType6.defaultPosition
                callback(it)
            }

            else -> callback(it)
        }
    }

}
