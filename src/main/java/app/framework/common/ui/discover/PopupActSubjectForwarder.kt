/*
 * Pushes each received PopupAct into the view model's popupActSubject through onNext.
 */
package app.framework.common.ui.discover

import app.model.PopupAct

class PopupActSubjectForwarder(
    private val viewModel: DiscoverViewModel
) : (PopupAct) -> Unit {
    override fun invoke(act: PopupAct) {
        viewModel.popupActSubject.onNext(act)
    }
}
