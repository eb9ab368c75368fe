/*
 * Wraps a given content view in a Dialog styled DefaultDialog that sizes itself. On creation it
 * sets the width to 70 percent of the screen and registers DialogLayoutListener, which later caps
 * the height. show refuses to run when the host is not an Activity or is finishing. Both show and
 * dismiss contain exceptions instead of passing them on.
 */
package app.framework.common.view.actiondialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.opomah.app.R

class ResizableDialog(val hostContext: Context, container: ViewGroup) :
    Dialog(hostContext, R.style.DefaultDialog) {
    val cancelable = true
    /**
     * The last height applied by DialogLayoutListener; it starts at 0, so the first cap always
     * applies.
     */
    var lastHeight : Int = 0
    val contentView: View = container
    val container: View = container

    /**
     * Non-positive arguments leave that dimension unchanged. A width is scaled by 0.7, so a 1080
     * px screen gives 756 px, while a height is applied as given.
     */
    fun setWindowSize(width: Int = 0, height: Int = 0) {
        val window = window
        if (window != null) {
            val params = window.attributes
            if (width > 0) {
                params.width = (width * 0.7).toInt()
            }
            if (height > 0) {
                params.height = height
            }
            window.attributes = params
        }
    }

    //  安全地关闭对话框，忽略异常
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e : Exception) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(DialogLayoutListener(this))
        // Passing the full screen width here yields the 70 percent width through setWindowSize.
        setWindowSize(width = context.resources.displayMetrics.widthPixels)

        // cancelable is always true, so taps outside the dialog dismiss it once it has been
        // created.
        setCanceledOnTouchOutside(cancelable)
    }

    override fun show() {
        val activity = hostContext as? Activity
        if (null == activity || activity.isFinishing) {
            //  activity都没了，就不显示Dialog
            return
        }
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
