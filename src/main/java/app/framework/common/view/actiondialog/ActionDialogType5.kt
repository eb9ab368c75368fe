/*
 * A top-anchored popup that, unlike the other action dialogs, extends Dialog directly. Its show
 * and dismiss therefore come from Dialog, and its window is configured in onCreate instead of by
 * BaseActionDialog. The binding is inflated at construction, so bind can fill the text and cover
 * before the first show. onCreate, which Dialog runs on the first show, sets up the content view,
 * window flags, status-bar padding and button listeners. bind reports a popup-show event each time
 * it runs.
 */
package app.framework.common.view.actiondialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.CoverLoads
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import app.framework.common.ui.bookdetail.epoxy_models.DispatchingClickListener
import app.framework.common.ui.dialog.DialogClickListener
import com.opomah.app.R
import group.deny.app.analytics.SensorsAnalyticsEvents
import app.glide.ImageLoader
import model.ActionDetail
import options.ImageOptions
import ff.StatusBarUtils
import app.ui.binding.DialogActionBinding

class ActionDialogType5(context: FragmentActivity) :
    Dialog(context),
    ActionDialog {
    @JvmField
    var confirmListener: View.OnClickListener? = null
    @JvmField
    var cancelListener: View.OnClickListener? = null

    private var page = ""

    /**
     * Inflated eagerly from the Dialog's own context, which is available once the Dialog
     * constructor has run.
     */
    private val mBinding: DialogActionBinding = DialogActionBinding.bind(
        LayoutInflater.from(this.context).inflate(R.layout.dialog_user_action_type5, null, false)
    )

    override fun setCancelListener(listener: View.OnClickListener) {
        cancelListener = listener
    }

    override fun setConfirmListener(listener: View.OnClickListener) {
        confirmListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // Tapping outside the content closes this popup.
        setCanceledOnTouchOutside(true)
        val window = window
        if (window != null) {
            // A ColorDrawable with no color set is transparent, so the theme's window background
            // does not show around the content.
            window.setBackgroundDrawable(ColorDrawable())
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Full width and content height, pinned to the top edge of the screen.
            window.setGravity(Gravity.TOP)
            // The translucent status and navigation flags let the window draw beneath the system
            // bars, which is why the frame below needs top padding.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }

        //  顶部留出状态栏的高度
        mBinding.dialogFrame.let { frame ->
            frame.updatePadding(
                top = StatusBarUtils.getStatusBarHeight()
            )
        }


        // Listeners are attached here, so button taps are not wired until the dialog has been
        // created by its first show.
        mBinding.dialogActionCancel.setOnClickListener(
            DispatchingClickListener(this, 24))
        mBinding.dialogActionCheck.setOnClickListener(
            DialogClickListener(this, 20))
    }



    override fun bind(item: ActionDetail) {
        this.item = item
        mBinding.dialogActionCheck.text = item.confirmText
        mBinding.userActionTitle.text = item.title
        mBinding.userActionDesc.text = item.desc
        // Uses color_F2F2F2 for both drawable arguments, instead of the banner placeholder used by
        // the type-1 and type-2 dialogs.
        CoverLoads.load(ImageLoader.with(context), item.imageUrl, R.color.color_F2F2F2, R.color.color_F2F2F2)
            .transition(ImageOptions.defaultTransition())
            .into(mBinding.userActionCover)
        SensorsAnalyticsEvents.trackPopupShow(
            item.id.toString(),
            "2",
            item.reportType,
            item.reportSource,
            item.reportExtra
        )
    }

    override fun setPage(page: String) {
        this.page = page
    }

    /**
     * Null until bind runs.
     */
    var item: ActionDetail? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
