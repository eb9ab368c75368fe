/*
 * Drives the chapter catalog from the catalog resource state. On success it opens ReaderActivity
 * if the fragment flagged a reset to the reader. Otherwise it fills the catalog adapter, updates
 * the chapter count text and scrolls to the chapter matching the reading record. Loading2 hides
 * the state view, an error shows the error view, and any other state such as Loading changes
 * nothing.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.ReaderActivity
import com.opomah.app.R
import config.ReaderAdConfig
import app.model.Chapter
import resource.Resource
import resource.ResourceState

class CatalogStateObserver(private val fragment: WelvaNoFragment) :
    (Resource<List<Chapter>>) -> Unit {
    override fun invoke(resource: Resource<List<Chapter>>) {
        when (resource.state) {
            ResourceState.Loading2 -> {
                fragment.mBookIndexStateHelper.hideState()
            }
            ResourceState.Success -> {
                // The flag is cleared before the activity starts, so one success launches it only
                // once. The catalog list is not rebound in that case.
                if (fragment.mNeedResetToReader) {
                    fragment.mNeedResetToReader = false
                    ReaderActivity.start(fragment.requireContext(), fragment.getBook())
                } else {
                    resource.data.let {
                        if (it.isNullOrEmpty()) {
                            fragment.mBookIndexStateHelper.showEmpty()
                        } else {
                            fragment.mBookIndexStateHelper.showContent()
                            //绑定数据
                            fragment.mAdapter.apply {
                                showAdTag =
                                    fragment.getReadLayout().setting.config.isNightMode()
                                show18 =
                                    fragment.getReadLayout().setting.config is ReaderAdConfig
                                // Clearing before adding replaces the whole list rather than
                                // appending to it.
                                mData.clear()
                                mData.addAll(it)
                                notifyDataSetChanged()
                            }
                            fragment.mBinding.mTotalChapterNum.text =
                                fragment.getString(R.string.reader_catalog_chapters_total_des)
                                    .format(it.size.toString())
                            //跳转到对应Index
                            val indexOfChapterId = fragment.indexOfChapterId(
                                fragment.getReaderViewModel().readingRecord().id
                            )
                            // Selects the row that indexOfChapterId finds for the reading record's
                            // id. mIsFirstLoadSuccess is set only on a non-empty success.
                            fragment.mBinding.mCatalogList.setSelection(indexOfChapterId)
                            fragment.mIsFirstLoadSuccess = true
                        }
                    }
                }
            }
            is ResourceState.Error -> {
                fragment.mBookIndexStateHelper.showError()
            }
            else -> {
            }
        }
    }
}
