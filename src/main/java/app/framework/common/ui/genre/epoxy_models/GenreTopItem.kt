/*
 * Tab view for one group in the top list: it appears selected when selectPos equals realPos, and a
 * click reports the group together with realPos.
 */
package app.framework.common.ui.genre.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.model.NewGenreGroup
import app.ui.binding.ItemGenreTopBinding

@SuppressLint("ViewConstructor")
class GenreTopItem(context: Context): FrameLayout(context, null, 0) {

    private val binding : ItemGenreTopBinding by lazy { ItemGenreTopBinding.inflate(
        LayoutInflater.from(context), this, true) }

    lateinit var group: NewGenreGroup
    var selectPos = DEFAULT_INDEX
    var realPos = DEFAULT_INDEX
    var listener: ((NewGenreGroup, Int) -> Unit)? = null

    companion object {
        internal const val DEFAULT_INDEX = 0
    }

    fun bindView() {
        binding.textView.text = group.name
        // Both indices default to 0, so a tab whose indices are never set shows as selected;
        // selectPos 3 with realPos 3 also selects.
        binding.textView.isSelected = selectPos == realPos
        setOnClickListener { listener?.invoke(group, realPos) }
    }

}
