package app.framework.common.ui.search.hint

import android.view.View
import app.framework.common.ui.library.IndexedAction
import com.google.android.material.snackbar.Snackbar
import io.reactivex.internal.operators.completable.d_2
import rx.RxSchedulers

class SearchClickListener(private val kind: Int, private val target: Any?, private val extra: Any?) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Kind 0 expects a SearchHintFragment and a String keyword; any other kind expects a
        // Snackbar and a click listener, and other types fail the cast.
        when (kind) {
            0 -> {
                val target = this.target as SearchHintFragment
                val keyword = this.extra as String
                d_2(IndexedAction(target.viewModel(), keyword, 1))
                    .g(RxSchedulers.io)
                    .e()
            }
            else -> {
                val bar = this.target as Snackbar
                val listener = this.extra as View.OnClickListener
                // The wrapped listener runs before the snackbar is dismissed.
                listener.onClick(view)
                bar.b(1)
            }
        }
    }
}
