/*
 * Follows the same flow as the type-1 popup but uses the type-2 layout. Construction inflates the
 * binding and attaches listener objects, each built with this dialog and an integer code, to the
 * cancel button, confirm button and cover. bind copies the text fields of an ActionDetail into the
 * views and loads the cover through CoverLoads, passing the banner placeholder for both drawable
 * arguments. It then reports a popup-show event.
 */
package app.framework.common.view.actiondialog

import android.view.View
import android.view.LayoutInflater
import androidx.activity.CoverLoads
import androidx.fragment.app.FragmentActivity
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.dialog.DialogActionListener
import com.opomah.app.R
import group.deny.app.analytics.SensorsAnalyticsEvents
import app.glide.ImageLoader
import model.ActionDetail
import options.ImageOptions
import app.ui.binding.UserActionItemBinding

class ActionDialogType2(context: FragmentActivity) : BaseActionDialog(context) {

    /**
     * Assigned during the base-class init, before this subclass's constructor body runs, so it
     * must stay lateinit without an initializer.
     */
    lateinit var mBinding: UserActionItemBinding

    override fun initListeners() {
        mBinding.dialogActionCancel.setOnClickListener(MultiClickListener(this, 25))
        mBinding.dialogActionCheck.setOnClickListener(DialogActionListener(this, 19))
        mBinding.userActionCover.setOnClickListener(ActivityCenterClickListener(this, 28))
    }

    override fun inflateView() {
        mBinding = UserActionItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type2, null, false)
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
        mBinding.dialogActionCheck.text = item.confirmText
        mBinding.userActionTitle.text = item.title
        mBinding.userActionDesc.text = item.desc
        CoverLoads.load(
            ImageLoader.with(mBinding.root.context),
            item.imageUrl,
            R.drawable.banner_placeholder,
            R.drawable.banner_placeholder
        )
            .transition(ImageOptions.defaultTransition())
            .into(mBinding.userActionCover)
        // Fires on every bind, whether or not show() is called later.
        SensorsAnalyticsEvents.trackPopupShow(
            item.id.toString(),
            "2",
            item.reportType,
            item.reportSource,
            item.reportExtra
        )
    }
}
