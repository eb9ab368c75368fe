/*
 * Starts the sub-recommend screen. It reads the recommend id from a deep link path or from the
 * intent extra. It then hosts a SubRecommendFragment with that id in the activity's content view.
 */
package app.framework.common.ui.home.recommend

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class SubRecommendActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A deep link carries the recommend id as the last path segment.
        if (intent.data != null) {
            // find() matches anywhere in the path, so "/store/recommend/42" stores 42 under
            // "recommend_id", overriding any id already in the extras.
            val pattern = "/recommend/(\\d+)".toPattern()
            val matcher = pattern.matcher(intent.data!!.path ?: "")
            if (matcher.find()) {
                intent.putExtra(
                    "recommend_id",
                    matcher.group(1)?.toInt() ?: intent.getIntExtra("recommend_id", -1)
                )
            }
        }

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and a second add would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(
                android.R.id.content,
                SubRecommendFragment().apply {
                    arguments = bundleOf(
                        "recommend_id" to intent.getIntExtra("recommend_id", -1)
                    )
                }
            )
        }
    }
}
