/*
 * A predicate that passes an operation list only when its total is positive.
 */
package app.framework.common.ui.home

import app.model.ActOperationList

object BannerShowFilter : (ActOperationList) -> Boolean {

    override fun invoke(p1: ActOperationList): Boolean {
        return p1.total > 0
    }

}
