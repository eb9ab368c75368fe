/*
 * Shared base for the layout-based action dialogs. It owns a ResizableDialog, keeps the bound
 * item, the page name and the cancel and confirm listeners, and forwards show and dismiss to the
 * ResizableDialog. Subclasses must call createDialog from inflateView, because show, dismiss and
 * the lateinit baseDialog all depend on it.
 */
package app.framework.common.view.actiondialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import group.deny.app.analytics.MarketingEventLogger
import model.ActionDetail

abstract class BaseActionDialog(activity: FragmentActivity) : ActionDialog {

    val context: Context = activity

    /**
     * Runs after context is assigned but before page, item and the listener fields get their
     * initializers, so anything inflateView or initListeners stores in those fields is reset
     * afterwards. Subclass bindings must be lateinit with no initializer.
     */
    init {
        //  内部初始化
        inflateView()
        initListeners()
    }

    private var page: String = ""

    var item: ActionDetail? = null
    @JvmField
    var confirmListener: View.OnClickListener? = null
    @JvmField
    var cancelListener: View.OnClickListener? = null
    lateinit var baseDialog: ResizableDialog

    fun createDialog(view: View) {
        // The cast throws if the inflated root is not a ViewGroup.
        baseDialog = ResizableDialog(context, view as ViewGroup)
        val window = baseDialog.window
        if (null != window) {
            val wl = window.attributes
            wl.x = 0
            wl.y = 0
            wl.gravity = Gravity.CENTER
            window.attributes = wl
        }
        // ResizableDialog.onCreate calls setCanceledOnTouchOutside(true) on the first show, which
        // replaces this false.
        baseDialog.setCanceledOnTouchOutside(false)
    }

    abstract fun initListeners()
    abstract fun inflateView()

    override fun dismiss() {
        baseDialog.dismiss()
    }

    /**
     * Without a confirm listener nothing happens, not even the log. With a listener but no bound
     * item, the listener fires without logging. The position is whatever setPage stored, or the
     * initial empty page.
     */
    fun performClick(v: View?) {
        //   使用监听器的方式
        if (confirmListener != null) {
            item?.let { item ->
                //   上报点击事件
                val eventId = item.id.toString()
                MarketingEventLogger.mFbLogger.logEvent(
                    "event_dialog_click",
                    bundleOf(
                        "position" to page,
                        "event_id" to eventId
                    )
                )
            }
            confirmListener?.onClick(v)
        }
    }

    override fun show() {
        baseDialog.show()
    }

    override fun setPage(page: String) {
        this.page = page
    }
}
