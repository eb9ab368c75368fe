/*
 * Shows a paged carousel of books inside this FrameLayout. setupViewPager fills the ViewPager2
 * from bookDetailViewPagerInfo, so that property must be assigned before the call. transformPage
 * scales and shifts pages so that neighbours peek in at the sides. Tapping a page moves to it, and
 * each selected page reports its book id through listenerSelect.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.framework.common.ui.bookdetail.topfans.BookDetailTopAdapter
import com.opomah.app.R
import app.ui.binding.BookDetailTopBinding
import app.model.BookDetailViewPagerInfo

/**
 * 详情顶部 热门粉丝 ViewPager
 */
class DetailTopViewPagerItem(
        context: Context
) : FrameLayout(context, null, 0) {

    lateinit var bookDetailViewPagerInfo: BookDetailViewPagerInfo

    /**
     * Side padding on the pager's inner list: on a 1080 px wide screen it is 160.92, which is used
     * as 160.
     */
    private val padding by lazy { resources.displayMetrics.widthPixels * 0.149f }
    /**
     * Horizontal pull per unit of page position: with a 1080 px width it is 138.24, so a page at
     * position 1 shifts 138.24 px to the left.
     */
    private val offset by lazy { resources.displayMetrics.widthPixels * 0.128f }


    /**
     * 选中的ID
     */
    var listenerSelect:((Int)->Unit)? = null

    var listener:((Boolean)->Unit)? = null


    private val pageTransformer = ViewPager2.PageTransformer { page, position -> transformPage(page, position) }

    private val bookDetailRecommendAdapter: BookDetailTopAdapter by lazy {
        BookDetailTopAdapter()
    }

    /**
     * The first access inflates the layout, adds it as this view's child and binds it, so touching
     * binding also builds the view.
     */
    private val binding: BookDetailTopBinding by lazy {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.book_detail_item_top_viewpager, this, false)
        addView(view)
        BookDetailTopBinding.bind(view)
    }
    internal fun setCurrentPage(position:Int){

        // The call is skipped when the pager is already on that page, so no redundant smooth
        // scroll starts.
        if (binding.bookDetailItemTopVp.currentItem!=position){
            binding.bookDetailItemTopVp.setCurrentItem(position,true)
        }
    }
    private fun transformPage(view : View, position:Float){
        when {
            position > 1 -> {
                // This page is way off-screen to the right.
                var scale = 0.8f
                view.scaleX = scale
                view.scaleY = scale
                view.translationX = -offset * position
            }
            // Pages to the left shrink with distance: position -0.5 gives a scale of 0.9 and -1
            // gives 0.8.
            position < 0 -> {
                var scale = 1 + (0.2f) * position
                view.scaleX = scale
                view.scaleY = scale
                view.translationX = -offset * position
            }
            else -> {
                // Pages between 0 and 1 shrink from 1 toward 0.8; for example, 0.5 gives 0.9.
                var scale = (1 - (0.2f) * position)
                view.scaleX = scale
                view.scaleY = scale
                view.translationX = -offset * position
            }
        }
    }
    fun setupViewPager() {
        binding.bookDetailItemTopVp.run {
            //页面切换
            setPageTransformer(pageTransformer)
            //预加载界面数量
            offscreenPageLimit = 1
            // 一屏展示多个
            (getChildAt(0) as RecyclerView).run {
                // The padding leaves room at both sides, and clipToPadding set to false lets the
                // neighbouring pages draw there.
                setPadding(padding.toInt(), 0, padding.toInt(), 0)
                clipToPadding = false
            }
            //页面适配器
            adapter = bookDetailRecommendAdapter
            //新数据
            bookDetailRecommendAdapter.setNewData(bookDetailViewPagerInfo.books)

            //默认选中
            bookDetailViewPagerInfo.books?.let {
                // indexOfFirst gives -1 when no book's id matches the numeric bookId; a bookId
                // that is not a number becomes null.
                setCurrentItem(it.indexOfFirst { book ->
                    book.id == bookDetailViewPagerInfo.bookId?.toIntOrNull()
                }, false)
            }

            /**
             * 点击切换到该页
             */
            bookDetailRecommendAdapter.setOnItemClickListener { adapter, view, position ->
                setCurrentPage(position)
            }
            /**
             * 页面选中
             */

            registerOnPageChangeCallback(object :ViewPager2.OnPageChangeCallback(){
                override fun onPageSelected(position: Int) {
                    // Reports 0 when books is null or the selected book has no id.
                    listenerSelect?.invoke(bookDetailViewPagerInfo.books?.get(position)?.id?:0)
                }
            })

        }
    }

}
