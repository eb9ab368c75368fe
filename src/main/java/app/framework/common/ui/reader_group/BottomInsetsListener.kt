/*
 * Sets a view's bottom padding to the current bottom system inset and keeps its other three
 * paddings, so content is not hidden behind the navigation area.
 */
package app.framework.common.ui.reader_group

import android.os.Build
import android.view.View
import android.view.WindowInsets

class BottomInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsets
    ): WindowInsets {
        // Above Android 10 only the navigation bar inset is used. On 10 and below, the deprecated
        // combined system window bottom inset is read instead.
        val paddingBottom = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        } else {
            @Suppress("DEPRECATION") insets.systemWindowInsetBottom
        }

        view.setPadding(
            view.paddingLeft, view.paddingTop, view.paddingRight,
            paddingBottom
        )

        // The insets are returned unconsumed, so later listeners and children still receive them.
        return insets
    }
}
