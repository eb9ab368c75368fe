/*
 * Shows an action popup that lists the detail's books vertically. Tapping a row opens that book in
 * the reader, reports the click and dismisses the popup. mBinding is a lateinit set by
 * inflateView, so bind and initListeners need inflateView to have run first. bind fills the title,
 * installs the adapter and touch listener, collects the book ids and reports that the popup was
 * shown.
 */
package app.framework.common.view.actiondialog

import model.ActionDetail
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.activitycenter.ActivityCenterClickListener2
import app.framework.common.ui.reader.ReaderActivity
import app.ui.binding.DialogListBinding
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.opomah.app.R
import group.deny.app.analytics.SensorsAnalyticsEvents
import app.glide.ImageLoader
import options.ImageOptions
import app.model.Book

class DialogType4(activity: FragmentActivity) : BaseActionDialog(activity) {
    lateinit var mBinding: DialogListBinding
    val bookIds = arrayListOf<Int>()
    override fun initListeners() {
        mBinding.cancel.setOnClickListener((ActivityCenterClickListener2(this,26)))
    }

    override fun inflateView() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type4, null, false)

        mBinding = DialogListBinding.bind(inflate)
        createDialog(mBinding.root)
    }

    override fun setCancelListener(listener: View.OnClickListener) {
        cancelListener = listener
    }

    override fun setConfirmListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    override fun bind(detail: ActionDetail) {
        item = detail
        val actionDetail = detail
        mBinding.title.text = actionDetail.title
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.list.layoutManager = layoutManager

        val actionAdapter = ExitDialogUserActionPopActionDetailAdapter()


        // Taps are caught by an item-touch listener on the RecyclerView rather than by the
        // adapter. The row position is turned into a book id through the adapter's getItemId
        // override.
        val listener = object : OnItemClickListener() {

            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {

                // getItemId returns the row's book id, so for a row holding book 42 the reader
                // opens book 42, with "popup" passed as the popupWindow argument.
                ReaderActivity.start(context, actionAdapter.getItemId(position).toInt(), popupWindow = "popup")
                SensorsAnalyticsEvents.trackPopupClick(
                    actionDetail.id.toString(), "1", actionDetail.reportType, actionDetail.reportSource, actionDetail.reportExtra
                )
                dismiss()
            }
        }
        mBinding.list.addOnItemTouchListener(listener)
        val itemList = detail.books
        // The adapter is filled before it is attached, so the first layout already has every book.
        actionAdapter.setNewData(itemList)

        mBinding.list.adapter = actionAdapter

        itemList.forEach {
            bookIds.add(it.id)
        }

        // Sends the same id, "1" and report fields as the click event, so a show and its later
        // click carry matching values.
        SensorsAnalyticsEvents.trackPopupShow(actionDetail.id.toString(), "1", actionDetail.reportType, actionDetail.reportSource, actionDetail.reportExtra)
    }

    class ExitDialogUserActionPopActionDetailAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.dialog_recommend_grid_lite) {


        /**
         * Loads the vertical cover with a placeholder while it loads and a default image if it
         * fails. book.cover must be non-null here, because the !! throws on null.
         */
        override fun convert(helper: BaseViewHolder, book: Book) {

            ImageLoader.with(helper.itemView.context).load(book.cover!!.vert).apply(RequestOptions()
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
            ).transition(ImageOptions.defaultTransition()).into(
                helper.getView<View>(R.id.dialog_item_book_cover) as AppCompatImageView
            )

            // The setters chain on the same holder, filling the name and category views of this
            // row.
            helper
                .setText(R.id.dialog_item_book_name, book.name)
                .setText(R.id.dialog_item_book_category, book.category)
        }

        /**
         * Returns the book id instead of the position, which the click listener relies on to pick
         * the book to open. getItem must return a book for every position passed in.
         */
        override fun getItemId(position: Int): Long {
            val item = getItem(position)
            return item!!.id.toLong()
        }
    }
}
