/*
 * Shows the channel recommendation fragment full-screen. It passes the fragment a channel id taken
 * from the launch intent.
 */
package app.framework.common.ui.home.channel

import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity

class ChannelRecommendActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A link whose path holds /channel/ followed by digits, such as /channel/42/books, sets
        // the channel_id extra to "42". Without a match, any extra passed in is kept.
        intent.data?.let { uri ->
            Regex("/channel/(\\d+)").toPattern().also {
                val matcher = it.matcher(uri.path ?: "")
                if (matcher.find()) {
                    intent.putExtra("channel_id", matcher.group(1))
                }
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = ChannelRecommendFragment()
        fragment.arguments = bundleOf("channel_id" to (intent.getStringExtra("channel_id") ?: ""))
        transaction.replace(android.R.id.content, fragment, null)
        transaction.commit()
    }
}
