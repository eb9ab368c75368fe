/*
 * Stores an ActOperationList emission on the fragment and its payment data when it differs from
 * the one already held, refreshing only on later changes.
 */
package app.framework.common.ui.reader_group

import app.model.ActOperationList

class ActOperationObserver(private val fragment: WelvaNoFragment) : (ActOperationList) -> Unit {
    override fun invoke(v: ActOperationList) {
        if (fragment.actOperations != v) {
            fragment.actOperations = v
            val paymentData = fragment.paymentData
            // Read before the assignment below: the first list only seeds payment data, while a
            // replacement calls refreshData.
            val needReset = paymentData.actOperation != null
            paymentData.actOperation = v
            if (needReset) {
                fragment.refreshData()
            }
        }
    }
}
