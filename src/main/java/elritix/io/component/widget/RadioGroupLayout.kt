/*
 * setChecked walks the whole subtree on each call, sets every checkable by id, records the result
 * and notifies the listener. Taps reach it through click handlers that are wired when children are
 * added.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout

/**
 * A LinearLayout whose checkable children, at any depth, form one radio group: checking one
 * (by a tap or by setChecked) clears the others and tells the listener its id.
 */
class RadioGroupLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var listener: OnCheckedChangeListener? = null
    private var checkedId = View.NO_ID

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    fun setChecked(id: Int) {
        val views = checkables(this)
        views.forEach { (it as Checkable).isChecked = it.id == id }
        // All views sharing the id are checked. An id that no checkable has clears everything and
        // records NO_ID.
        checkedId = if (views.any { it.id == id }) id else View.NO_ID
        // The listener hears every setChecked call, even one that repeats the current id.
        if (checkedId == View.NO_ID) listener?.onNothingChecked() else listener?.onCheckedChanged(this, id)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Only checkables already inside the added subtree are wired, and any click listeners they
        // had are replaced. A tap on the checked one does nothing.
        checkables(child).forEach { view -> view.setOnClickListener { if (it.id != checkedId) setChecked(it.id) } }
    }

    private fun checkables(view: View): List<View> = when {
        view is Checkable && view !== this -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { checkables(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(groupLayout: RadioGroupLayout, id: Int)

        fun onNothingChecked() {}
    }
}
