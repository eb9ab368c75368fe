/*
 * One focus listener whose behaviour depends on type. For the reader fragment it may show the
 * keyboard on focus. For the search activity it searches the trimmed query on focus; on losing
 * focus it saves the keyword on a background thread and hides the soft input. Any other type hands
 * the work to the c_2 delegate.
 */
package app.framework.common.ui.reader_group

import android.view.View
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchKeywordRunnable
import group.deny.app.util.KeyboardUtils
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * target must match type: 0 expects WelvaNoFragment, 1 expects SearchActivity, any other value
 * the c_2 delegate. A mismatch throws ClassCastException at the cast.
 */
class FocusChangeHandler(private val target: Any, private val type: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (type) {
            0 -> {
                val f = target as WelvaNoFragment
                // The keyboard is shown on focus only while the reader setting view is not shown.
                if (hasFocus && !f.mBinding.readerSettingView.isShown) {
                    KeyboardUtils.showKeyboard(v)
                }
            }
            1 -> {
                val activity = target as SearchActivity
                if (hasFocus) {
                    // Trimming every character up to a space drops control characters as well, so
                    // a query of only blanks never starts a search.
                    activity.binding.searchView.text.toString().trim { it <= ' ' }.also {
                        if (it.isNotEmpty()) {
                            activity.searchBookByName(it)
                        }
                    }
                } else {
                    activity.binding.searchView.text.toString().trim { it <= ' ' }.also {
                        if (it.isNotEmpty()) {
                            // The runnable runs on an IO scheduler thread, and the listener does
                            // not wait for it to finish.
                            Completable.fromAction(SearchKeywordRunnable(activity.mViewModel, it))
                                .subscribeOn(Schedulers.io())
                                .subscribe()
                        }
                    }
                    // Runs on every loss of focus, even when the query is empty.
                    KeyboardUtils.setSoftInputVisible(activity.binding.searchView, false)
                }
            }
            else -> {
                val delegate = target as com.google.android.material.textfield.c_2
                delegate.t(delegate.u())
            }
        }
    }
}
