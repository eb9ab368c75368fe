/*
 * Shows a section title on the detail page. The layout is inflated and added to this frame on the
 * first setTitle call, and each call overwrites the displayed text.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ItemBookDetailBinding
import com.opomah.app.R

class DetailTitleItem@JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

    private val binding by lazy {
        ItemBookDetailBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.item_book_detail_title,
                this,
                false
            ).also { addView(it) }
        )
    }

    fun setTitle(title:String){
        binding.bookDetailTitle.text = title
    }
}
