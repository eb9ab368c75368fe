/*
 * Binds each FolderInfo into an item_collection row, showing the folder's name and its size
 * formatted through the book_total string.
 */
package app.framework.common.ui.library.folder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opomah.app.R

class FolderListAdapter : BaseQuickAdapter<FolderInfo, BaseViewHolder>(R.layout.item_collection) {
    override fun convert(helper: BaseViewHolder, item: FolderInfo) {
        helper.setText(R.id.collection_name, item.folderName)
                .setText(R.id.collection_book_num, String.format(mContext.getString(R.string.book_total), item.folderSize))
    }
}
