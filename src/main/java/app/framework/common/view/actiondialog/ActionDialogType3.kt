/*
 * Shows a full-image popup whose tappable regions come from the ActionDetail. bind registers a
 * confirm area and a cancel area on the cover view and routes taps in them to the confirm and
 * cancel callbacks. initListeners attaches nothing, since clicks arrive only through these area
 * callbacks.
 */
package app.framework.common.view.actiondialog

import android.view.View
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.framework.common.widgets.AreaClickView
import com.opomah.app.R
import group.deny.app.analytics.SensorsAnalyticsEvents
import app.glide.ImageLoader
import model.ActionDetail
import options.ImageOptions
import app.ui.binding.UserActionCoverBinding

class ActionDialogType3(context: FragmentActivity) : BaseActionDialog(context) {
    lateinit var mBinding: UserActionCoverBinding

    override fun initListeners() {
    }

    override fun inflateView() {
        mBinding = UserActionCoverBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type3, null, false)
        )
        createDialog(mBinding.root)
    }

    override fun setCancelListener(listener: View.OnClickListener) {
        cancelListener = listener
    }

    override fun setConfirmListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    override fun bind(item: ActionDetail) {
        this.item = item
        mBinding.userActionCover.setAreas(object : AreaClickView.OnAreaClickListener {
            // Touches outside both areas are ignored and leave the dialog open.
            override fun onOutsideTouch() {
            }

            // performClick logs the click and invokes confirmListener only when one is set, while
            // the popup-click event below is tracked regardless. Confirm does not dismiss the
            // dialog itself.
            override fun onConfirm() {
                performClick(mBinding.userActionCover)
                SensorsAnalyticsEvents.trackPopupClick(
                    item.id.toString(), "2", item.reportType, item.reportSource, item.reportExtra
                )
            }

            // Dismisses first, then notifies cancelListener with the cover view as the clicked
            // view; a null listener just leaves the dialog closed.
            override fun onCancel() {
                dismiss()
                cancelListener?.onClick(mBinding.userActionCover)
            }
        }, item.confirmArea, item.cancelArea)
        //  加载图片地址
        ImageLoader.with(mBinding.root.context)
            .load(item.imageUrl)
            .placeholder(R.color.placeholder_color)
            .transition(ImageOptions.defaultTransition())
            .into(mBinding.userActionCover)
        SensorsAnalyticsEvents.trackPopupShow(item.id.toString(), "2", item.reportType, item.reportSource, item.reportExtra)
    }
}
