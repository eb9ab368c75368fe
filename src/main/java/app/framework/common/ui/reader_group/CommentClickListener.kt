/*
 * Click handler that opens the comment dialog for one paragraph position and text only after
 * login, then calls c(true) on the layer.
 */
package app.framework.common.ui.reader_group

import android.view.View
import per.goweii.anylayer.d_2

class CommentClickListener(private val fragment: WelvaNoFragment,private val position: Int,private val paragraphText: String,private val layer: d_2) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.launchAfterLogin(
            100,
            "reader"
        ) { ShowCommentDialogAction(fragment, position, paragraphText)() }
        // Runs on every click, right after the login-gated launch is requested.
        layer.c(true)
    }
}
