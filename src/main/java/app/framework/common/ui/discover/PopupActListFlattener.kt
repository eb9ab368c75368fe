/*
 * Returns the given list unchanged, only typed as an Iterable.
 */
package app.framework.common.ui.discover

import app.model.PopupAct

object PopupActListFlattener : (List<PopupAct>) -> Iterable<PopupAct> {
    override fun invoke(acts: List<PopupAct>): Iterable<PopupAct> {
        return acts
    }
}
