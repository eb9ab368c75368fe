/*
 * Builds a centered popup from the type-1 layout: the base class inflates the binding and wires
 * clicks while it is being constructed. bind then fills the title, description, confirm text and
 * cover image from an ActionDetail and reports a popup-show event. The cancel button, confirm
 * button and cover each get a listener object built with this dialog and an integer code.
 * setCancelListener and setConfirmListener only store their callbacks in the base-class fields.
 */
package app.framework.common.view.actiondialog

import android.view.View
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.framework.common.ui.bookdetail.BookDetailClickListener2
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.web.ActionClickListener
import com.opomah.app.R
import group.deny.app.analytics.SensorsAnalyticsEvents
import app.glide.ImageLoader
import model.ActionDetail
import options.ImageOptions
import app.ui.binding.UserActionDialogBinding

class ActionDialogType1(context: FragmentActivity) : BaseActionDialog(context) {

    /**
     * Declared without an initializer because inflateView assigns it from the base-class init
     * block, which runs before this class's own property initializers would.
     */
    lateinit var mBinding: UserActionDialogBinding

    /**
     * Called from the base-class init right after inflateView, so mBinding is already set when the
     * listeners are attached.
     */
    override fun initListeners() {
        mBinding.dialogActionCancel.setOnClickListener(
            BookDetailClickListener2(this, 27))
        mBinding.dialogActionCheck.setOnClickListener(ActionClickListener(this,1))
        mBinding.userActionCover.setOnClickListener(ClickDispatcher(this, 27))
    }

    override fun inflateView() {
        mBinding = UserActionDialogBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.dialog_user_action_type1, null, false)
        )
        createDialog(mBinding.root)
    }

    override fun setCancelListener(listener: View.OnClickListener) {
        cancelListener = listener
    }

    override fun setConfirmListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    /**
     * The show event is reported here rather than in show(), so each bind counts as one display
     * even if the dialog is never shown.
     */
    override fun bind(item: ActionDetail) {
        this.item = item
        mBinding.userActionTitle.text = item.title
        mBinding.userActionDesc.text = item.desc
        mBinding.dialogActionCheck.text = item.confirmText
        // Loads the cover center-cropped. The banner placeholder drawable serves as a thumbnail
        // while the URL loads and as the error image if the load fails.
        val viewGlide = ImageLoader.with(mBinding.root.context).load(item.imageUrl)
        viewGlide
          .thumbnail(
              ImageLoader.with(context)
                  .load(
                      ContextCompat.getDrawable(
                          context,
                          R.drawable.banner_placeholder
                      )
                  )
          )
          .centerCrop()
          .error(R.drawable.banner_placeholder)
          .transition(ImageOptions.defaultTransition())
          .into(mBinding.userActionCover)
        SensorsAnalyticsEvents.trackPopupShow(
            item.id.toString(),
            "2",
            item.reportType,
            item.reportSource,
            item.reportExtra)
    }
}
