/*
 * Soft-keyboard helpers, a launcher for an app's page in a store app, and a recursive view
 * extension that hides the keyboard when a non-text view is touched.
 */
package group.deny.app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {

    fun setSoftInputVisible(view: View, visible: Boolean) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (visible) {
            // showSoftInput acts only on the focused view, so focus is taken first.
            view.requestFocus()
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            // Hiding goes by window token, so any attached view of the window will do.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun setKeyboardVisible(view: View, visible: Boolean) = setSoftInputVisible(view, visible)

    fun showKeyboard(view: View, visible: Boolean = true) = setSoftInputVisible(view, visible)

    fun openStoreListing(context: Context, appPackage: String, storePackage: String) {
        // The intent is limited to storePackage, so startActivity throws ActivityNotFoundException
        // when that app is absent; NEW_TASK lets a non-activity context start it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackage"))
            .setPackage(storePackage)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/**
 * Recurses through the tree; every view but an EditText gets a touch listener, replacing any it
 * had, that hides the keyboard and returns false so the touch is still handled as usual.
 */
fun View.setupKeyboardHiding() {
    if (this !is EditText) {
        setOnTouchListener { v, _ ->
            KeyboardUtils.setSoftInputVisible(v, false)
            false
        }
    }
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).setupKeyboardHiding()
        }
    }
}
