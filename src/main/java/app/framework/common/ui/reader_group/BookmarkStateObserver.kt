/*
 * Drives the fragment's bookmark list and its state helper from the bookmark resource state.
 * Success fills the adapter and shows content. Loading2 hides the state view, and Loading shows
 * the empty view. An error only raises a toast.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.ToastsAndDimens
import config.ReaderAdConfig
import app.model.Bookmark
import resource.Resource
import resource.ResourceState
import util.getErrorText

class BookmarkStateObserver(private val fragment: WelvaNoFragment) :
    (Resource<List<Bookmark>>) -> Unit {
    override fun invoke(resource: Resource<List<Bookmark>>) {
        when (val state = resource.state) {
            ResourceState.Success -> {
                fragment.mBookmarkAdapter.apply {
                    // showAdTag follows night mode, and show18 is true only when the config is a
                    // ReaderAdConfig. Both are set before setNewData hands over the list.
                    showAdTag = fragment.getReadLayout().setting.config.isNightMode()
                    show18 = fragment.getReadLayout().setting.config is ReaderAdConfig
                    setNewData(resource.data)
                }
                fragment.mBookmarkStateHelper.showContent()
            }
            ResourceState.Loading2 -> {
                fragment.mBookmarkStateHelper.hideState()
            }
            ResourceState.Loading -> {
                fragment.mBookmarkStateHelper.showEmpty()
            }
            is ResourceState.Error -> {
                // An error leaves the state helper as it was, and the message is built from the
                // error's desc and code.
                ToastsAndDimens.showShortToast(
                    fragment.requireContext(),
                    getErrorText(
                        fragment.requireContext(),
                        state.desc,
                        state.code
                    )
                )
            }
        }
    }
}
