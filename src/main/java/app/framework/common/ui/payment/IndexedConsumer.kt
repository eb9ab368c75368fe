/*
 * Wraps an already typed one-argument function as a ValueConsumer tagged with a typeId. Because
 * function is typed at construction, accept needs no cast, unlike a consumer holding an untyped
 * target. Every branch of accept, including else, ends by calling function once with the value.
 * For any typeId, whether 0 to 28, negative or larger, the observable effect is that same single
 * call.
 */
package app.framework.common.ui.payment

import app.framework.common.ui.reader.BatchSubscribeFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchHintFragment
import app.framework.common.ui.settings.SettingsFragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment
import app.framework.common.ui.splash.SplashFragment
import app.framework.common.ui.wallet.WalletFragment
import app.framework.common.ui.web.WebReportDialog
import com.belvenix.app.ui.message.NotificationFragment
import com.elritix.common.transform.RxStore
import functions.ValueConsumer

/**
 * typeId is not validated at construction; any Int is accepted and only selects a branch in
 * accept.
 */
class IndexedConsumer<T : Any?>(
    val typeId: Int,
    val function: Function1<T, Unit>
) : ValueConsumer<T> {
    /**
     * The value t is passed through unchanged, including null when T is nullable. Any exception
     * thrown by function propagates to whoever called accept.
     */
    override fun accept(t: T) {
        // All branches converge on function(t), so an unknown id needs no new case unless it must
        // do extra work before the call; else already covers it.
        when (typeId) {
            0 -> {
                // Ids 0 and 1 call function directly with nothing before the call, exactly like
                // else.
                function(t)
            }
            1 -> {
                function(t)
            }
            2 -> {
                BatchSubscribeFragment.INITIAL_STATE
                function(t)
            }
            3 -> {
                CommentsListDialog.PATTERN
                function(t)
            }
            4 -> {
                CommentsListDialog.PATTERN
                function(t)
            }
            5 -> {
                function(t)
            }
            6 -> {
                function(t)
            }
            7 -> {
                function(t)
            }
            8 -> {
                function(t)
            }
            9 -> {
                WelvaNoFragment.Companion

                function(t)
            }
            10 -> {
                WelvaNoFragment.Companion

                function(t)
            }
            11 -> {
                WelvaNoFragment.Companion

                function(t)
            }
            12 -> {
                function(t)
            }
            13 -> {
                SearchActivity.DEFAULT_MODE
                function(t)
            }
            14 -> {
                SearchHintFragment.NO_OFFSET

                function(t)
            }
            15 -> {
                function(t)
            }
            16 -> {
                SettingsFragment.DEFAULT_POSITION

                function(t)
            }
            17 -> {
                function(t)
            }
            18 -> {
                BindEmailOrForgotPwdFragment.DEFAULT_MODE
                function(t)
            }
            19 -> {
                function(t)
            }
            20 -> {
                ResetPwdFragment.NO_FLAG
                function(t)
            }
            21 -> {
                function(t)
            }
            22 -> {
                SplashFragment.DEFAULT_INDEX

                function(t)
            }
            23 -> {
                WalletFragment.DEFAULT_TAB

                function(t)
            }
            24 -> {
                WebReportDialog.DEFAULT_TYPE
                function(t)
            }
            25 -> {
                NotificationFragment.DEFAULT_INDEX

                function(t)
            }
            26 -> {
                RxStore.sentinel

                function(t)
            }
            27 -> {
                function(t)
            }
            // Ids 27 and 28 behave identically to the else branch below.
            28 -> {
                function(t)
            }
            else -> function(t)
        }
    }
}
