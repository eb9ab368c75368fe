/*
 * Shows a short toast whose text MessageTransformer builds from the pair, passing its String
 * second and its Int first with the fragment's context.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ToastsAndDimens
import kotlin.Pair
import message.MessageTransformer

class PaymentToastObserver(private val fragment: WelvaNoFragment) :
    (Pair<Int, String>) -> Unit {
    override fun invoke(it: Pair<Int, String>) {
        ToastsAndDimens.showShortToast(
            fragment.requireContext(),
            MessageTransformer.transform(fragment.requireContext(), it.second, it.first)
        )
    }
}
