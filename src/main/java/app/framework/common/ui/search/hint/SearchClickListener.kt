/*
 * Handles a click in one of two modes chosen by kind. Kind 0 treats target as a SearchHintFragment
 * and extra as a keyword, and runs a LibraryFolderRunnable on the io scheduler. Any other kind
 * treats target as a Snackbar and extra as a click listener.
 */
package app.framework.common.ui.search.hint

import android.view.View
import app.framework.common.ui.library.LibraryFolderRunnable
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Completable
import rx.RxSchedulers

class SearchClickListener(private val kind: Int, private val target: Any?, private val extra: Any?) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val target = this.target as SearchHintFragment
                val keyword = this.extra as String
                // The Completable is subscribed with no callbacks, so the click does not wait for
                // it or see its result.
                Completable.fromAction(LibraryFolderRunnable(target.mViewModel, keyword, 1))
                    .subscribeOn(RxSchedulers.io)
                    .subscribe()
            }
            else -> {
                // These casts throw ClassCastException if kind does not match the types passed to
                // the constructor.
                val bar = this.target as Snackbar
                val listener = this.extra as View.OnClickListener
                // The wrapped listener runs first, and then the snackbar is dismissed.
                listener.onClick(view)
                bar.dismiss()
            }
        }
    }
}
