/*
 * Maps the book request's loading state onto the fragment's spinner, add-to-library bar and error
 * page.
 */
package app.framework.common.ui.bookdetail

import android.view.View
import resource.Resource
import resource.ResourceState

internal class BookDetailBookErrorSubscriber(
    private val fragment: BookDetailFragment
) : (Resource<*>) -> Unit {
    override fun invoke(it: Resource<*>) {
        when (it.state) {
            ResourceState.Loading2 -> {
                // On a reload with book data already shown, the inline spinner replaces the
                // add-to-library bar; on a first load this state changes nothing.
                if (fragment.controller.hasBookData()) {
                    fragment.controller.showLoading(true)
                    fragment.mBinding.clAddLibrary.visibility = View.GONE
                }
            }
            ResourceState.Success -> {
                fragment.controller.showLoading(false)
                fragment.mBinding.clAddLibrary.visibility = View.VISIBLE
            }
            is ResourceState.Error -> {
                // An error with nothing loaded yet shows the full error page; with data on screen
                // it only stops the spinner and restores the bar.
                if (!fragment.controller.hasBookData()) {
                    fragment.stateHelper.showError()
                } else {
                    fragment.controller.showLoading(false)
                    fragment.mBinding.clAddLibrary.visibility = View.VISIBLE
                }
            }
            else -> {}
        }
    }
}
