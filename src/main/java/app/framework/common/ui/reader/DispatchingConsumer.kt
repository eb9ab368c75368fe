/*
 * Routes each accepted value by the kind number fixed at construction. Most kinds treat the target
 * as a one-argument function and pass the value on. One fallback branch treats the target as the
 * email bind fragment, ignores the value, shows the success toast and closes the host activity.
 * The kind must match what the target really is, since each branch casts without checking first.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import com.opomah.app.R
import functions.ValueConsumer

/**
 * Consumer that invokes the wrapped Function1 for most kinds. The remaining kind shows the
 * email bind success message and finishes the activity of the wrapped BindEmailOrForgotPwdFragment.
 */
class DispatchingConsumer(
    private val target: Any,
    private val kind: Int,
) : ValueConsumer {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // Kinds 0 through 24 all run the same cast-and-invoke, and any other number, for example
        // 25 or -1, reaches the else branch.
        when (kind) {
            0 -> {
                // Generic parameter types are erased at runtime, so this cast only checks that the
                // target is a Function1. A ClassCastException is thrown here if it is not, while a
                // function expecting a narrower type fails inside invoke instead.
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            1 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            2 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            3 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            4 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            5 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            6 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            7 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            8 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            9 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            10 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            11 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            12 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            13 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            14 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            15 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            16 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            17 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            18 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            19 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            20 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            21 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            22 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            23 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            24 -> {
                val f = target as (Any?) -> Unit
                f.invoke(value)
            }

            else -> {
                // The value is not used on this path, and a target that is not the fragment throws
                // ClassCastException.
                val fragment = target as BindEmailOrForgotPwdFragment
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached, so this must run before the activity is finished.
                androidx.lifecycle.ToastsAndDimens.showShortToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.email_bind_success),
                )
                // Finishing the activity after the toast ends the bind flow once success is shown.
                fragment.requireActivity().finish()
            }
        }
    }
}
