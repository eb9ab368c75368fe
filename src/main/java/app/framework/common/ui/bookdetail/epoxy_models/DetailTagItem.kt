/*
 * Shows one tag chip on the detail page and reports taps on it. setupClick routes each tap through
 * onItemClick, which passes the text currently shown in the view to listener and then reports the
 * click to the analytics auto-tracker. Because the text is read at tap time, calling bindTag again
 * changes what the listener receives without reinstalling the handler.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.TagBinding
import com.opomah.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DetailTagItem@JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {
    companion object{
        /**
         * Declared in the companion object, which can still read the private binding of the item
         * it is given.
         */
        fun onItemClick(tagItem:DetailTagItem,view: View){
            tagItem.listener?.invoke(tagItem.binding.tag.text.toString())
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private val binding by lazy {
        TagBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.item_book_detail_tag,
                this,
                false
            ).also { addView(it) }
        )
    }
    var listener:((String)->Unit)? = null

    fun bindTag(tag: String) {
        binding.tag.text = tag
    }

    fun setupClick(){
        binding.root.setOnClickListener { onItemClick(this, it) }
    }
}
