/*
 * Shows a book's intro in a folding text view, with an arrow that follows the fold state. book
 * must be set before bindIntro runs. bindIntro fills in the text, or a placeholder string when the
 * intro is empty. It then ties the arrow's selected state to fold events. After that it checks
 * whether the text is long enough to fold, which decides whether the arrow is shown at all.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.bookdetail.FolderTextView
import app.ui.binding.BookDetailDescBinding
import com.opomah.app.R
import app.model.Book

class DetailBookIntroItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(
    context,
    null,
    0,
) {
    /**
     * The layout is inflated and attached to this view on first access, so nothing is added until
     * binding is read.
     */
    private val binding: BookDetailDescBinding by lazy {
        val view: View = LayoutInflater.from(context).inflate(R.layout.book_detail_item_book_intro,
            this,
            false)
        addView(view)
        BookDetailDescBinding.bind(view)
    }
    lateinit var book: Book
    var listener:((Boolean) -> Unit)? = null

    fun bindIntro() {
        binding.descText.text = if (book.intro.isEmpty()) context.getString(R.string.detail_no_intro) else book.intro
        binding.descText.setFoldListener(object : FolderTextView.FoldListener{
            override fun onFold(isFolded: Boolean) {
                binding.descArrow.isSelected = isFolded
            }
        })
        // Posted to the view's queue, so the line check runs after the current binding pass
        // instead of inside it.
        binding.descText.post { updateDescArrow() }
    }
    /**
     * 判断描述是否能折叠 并且显示或隐藏箭头
     */
    private fun updateDescArrow() {
        val layout: Layout? = this.binding.descText.createLayout(this.binding.descText.content)
        val lineCount: Int = layout?.lineCount ?: 0
        // For example, with a fold line of 3, a five-line intro shows the arrow and a three-line
        // intro hides it. A null layout counts as zero lines and also hides it.
        binding.descArrow.setVisibility(
            if (lineCount > this.binding.descText.getFoldLine()) View.VISIBLE else View.GONE,
        )
    }
}
