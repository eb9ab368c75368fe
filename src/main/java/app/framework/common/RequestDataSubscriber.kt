/*
 * Forwards each page's action-detail map to the view model's events stream as a
 * BaseActivity.PageData tagged with the page name.
 */
package app.framework.common

import model.ActionDetail

internal class RequestDataSubscriber(
    private val viewModel: BaseFragmentViewModel,
    private val page: String,
) : (Map<String, ActionDetail>) -> Unit {

    override fun invoke(map: Map<String, ActionDetail>) {
        viewModel.events.onNext(BaseActivity.PageData(page, map))
    }
}
