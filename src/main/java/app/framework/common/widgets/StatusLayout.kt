/*
 * The stateViews map caches each built state view and also tells setState which children are state
 * views and which are content. A state view is created on first request, added as the topmost
 * full-size child and kept GONE until setState shows it. Content children turn INVISIBLE instead
 * of GONE, so they keep their place in the layout. clear drops every state view, so the next
 * request builds a new one.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.opomah.app.R

/**
 * Shows its own children as content, or one state view (loading, empty, error, empty with
 * recommendations) over them. State views are built on first use.
 */
class StatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class State { CONTENT, LOADING, EMPTY, ERROR, EMPTY_RECOMMEND }

    var state: State = State.CONTENT
        private set

    private val stateViews = HashMap<State, View>()

    fun setState(state: State, animate: Boolean = true) {
        this.state = state
        val shown = if (state == State.CONTENT) null else stateView(state)
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            // A child added by any other means counts as content.
            if (child in stateViews.values) {
                child.visibility = if (child === shown) View.VISIBLE else View.GONE
            } else {
                child.visibility = if (shown == null) View.VISIBLE else View.INVISIBLE
            }
        }
        // The fade restarts from 0 on every call that shows a state, even if that view was already
        // showing.
        if (animate && shown != null) {
            shown.alpha = 0f
            shown.animate().alpha(1f).start()
        }
    }

    /**
     * Builds the state view if needed before searching it, so this works before setState has been
     * called.
     */
    fun getStateView(state: State, id: Int): View = stateView(state).findViewById(id)

    fun clear() {
        stateViews.values.forEach { removeView(it) }
        stateViews.clear()
        setState(State.CONTENT, false)
    }

    private fun stateView(state: State): View = stateViews.getOrPut(state) {
        val view = when (state) {
            State.LOADING -> column(ProgressBar(context), text(R.id.state_loading_desc))
            State.EMPTY -> column(image(R.id.state_empty_image), text(R.id.state_empty_desc))
            State.ERROR -> column(
                image(R.id.state_error_image), text(R.id.state_error_desc), text(R.id.state_error_retry)
            )
            State.EMPTY_RECOMMEND -> column(
                image(R.id.state_empty_image), text(R.id.state_empty_desc),
                text(R.id.state_empty_recommend_title),
                RecyclerView(context).apply { id = R.id.state_empty_recommend }
            )
            // setState never asks for CONTENT, because it maps that state to no view.
            State.CONTENT -> throw IllegalArgumentException("CONTENT has no state view")
        }
        // Only the EMPTY view gets an id. EMPTY and EMPTY_RECOMMEND share child ids, and these
        // stay apart because getStateView searches one state view at a time.
        view.id = R.id.state_empty_view.takeIf { state == State.EMPTY } ?: View.NO_ID
        view.visibility = View.GONE
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        view
    }

    private fun column(vararg views: View) = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        // Clickable, so touches on a state view stop there.
        isClickable = true
        views.forEach { addView(it) }
    }

    private fun text(viewId: Int) = TextView(context).apply {
        id = viewId
        gravity = Gravity.CENTER
    }

    private fun image(viewId: Int) = ImageView(context).apply { id = viewId }
}
