/*
 * Item touch listener for the purchased-chapter list. Its single-tap callback has an empty body,
 * so tapping a row triggers nothing.
 */
package app.framework.common.ui.subscribe.chaptersub

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class ChapterItemClickListener: OnItemClickListener(){
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 条目单击不做处理
    }
}
