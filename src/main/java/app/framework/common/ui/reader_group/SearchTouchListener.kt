/*
 * Shared touch listener whose action code picks the behaviour. With 0, it cancels the reader
 * fragment's handler work on touch-down and posts the database runnable again on release. With any
 * other value, it clears the search input when a finger lifts. It returns false, so the view's own
 * touch handling still runs.
 */
package app.framework.common.ui.reader_group

import android.view.MotionEvent
import android.view.View
import app.framework.common.BaseFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchHintFragment

class SearchTouchListener(private val owner: BaseFragment<*>, private val action: Int) :
    View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Action 0 expects owner to be WelvaNoFragment; other actions expect
        // SearchHintFragment. A mismatch throws ClassCastException.
        when(action){
            0->{
                (owner as WelvaNoFragment).run {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Clears every pending callback and message on this handler, not only
                            // the database runnable.
                            handler.removeCallbacksAndMessages(null)
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            // reschedule after five minutes without touch
                            handler.postDelayed(database, 300000L)
                        }
                    }
                }
                   }
            else->{
                (owner as SearchHintFragment).run {
                    if (event.action == MotionEvent.ACTION_UP) {
                        (requireActivity() as? SearchActivity)?.clearSearchInput()
                    }
                }
                }
        }

        return false
    }
}
