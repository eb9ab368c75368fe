/*
 * Swaps the book title between the bookName view and the collapsing toolbar as the app bar moves.
 * Only the collapsed state shows the title in the toolbar. Expanded and idle both clear the
 * toolbar title and show bookName again.
 */
package app.framework.common.ui.comment

import android.view.View
import com.google.android.material.appbar.AppBarLayout

internal class CommentAppBarListener(private val fragment: CommentFragment) :
    AppBarStateChangeListener() {
    override fun onStateChanged(
        appBarLayout: AppBarLayout,
        state: State,
    ) {
        when (state) {
            State.EXPANDED -> {
                with(fragment) {
                    mBinding.collapsingToolbar.title = ""
                    mBinding.bookName.visibility = View.VISIBLE
                }
            }

            State.COLLAPSED -> {
                with(fragment) {
                    // INVISIBLE rather than GONE keeps bookName's space in the layout.
                    mBinding.bookName.visibility = View.INVISIBLE
                    mBinding.collapsingToolbar.title = bookInfo?.name
                }
            }

            State.IDLE -> {
                with(fragment) {
                    mBinding.collapsingToolbar.title = ""
                    mBinding.bookName.visibility = View.VISIBLE
                }
            }
        }
    }
}
