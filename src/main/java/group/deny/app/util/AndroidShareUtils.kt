/*
 * Launches a plain-text share chooser: the title, the term, then the image path or the message,
 * each on a new line, with email domains masked.
 */
package group.deny.app.util

import android.content.Context
import android.content.Intent
import com.opomah.app.R

object AndroidShareUtils {
  fun shareText(
    context: Context, msgTitle: String, msgTerm: String?,
    msgText: String?, imgPath: String?
  ) {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle)

    // 隐藏分享文本中的邮箱地址
    val secRegex = "([a-zA-Z0-9\\-_]{1,256}@)([a-zA-Z0-9][a-zA-Z0-9\\-_]{0,64})(\\.[a-zA-Z0-9][a-zA-Z0-9\\-_]{0,25})"

    val title = msgTitle.replace(secRegex.toRegex(), AndroidShareUtilsRemoveEmailResLambda)
    val content = msgTerm?.replace(secRegex.toRegex(), AndroidShareUtilsRemoveEmailResLambda) ?: ""
    val shareText = StringBuilder(title).apply {
      // content is never null here, so the newline is added even when msgTerm was null.
      content?.let { append("\n$it") }

      // A non-empty image path takes the place of msgText.
      if (!imgPath.isNullOrEmpty()) {
        append("\n$imgPath")
      } else {
        msgText?.let { append("\n$it") }
      }
    }.toString()
    intent.putExtra(Intent.EXTRA_TEXT, shareText)
    context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)))
  }
}
