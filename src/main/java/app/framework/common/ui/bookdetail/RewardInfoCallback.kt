/*
 * Passes the book's top-three reward ranking to the controller to display the top fans.
 */
package app.framework.common.ui.bookdetail

import app.model.RewardTopThree

internal class RewardInfoCallback( 
    private val fragment: BookDetailFragment
) : (RewardTopThree) -> Unit {
    override fun invoke(it: RewardTopThree) {
        fragment.controller.setTopFans(it)
    }
}
