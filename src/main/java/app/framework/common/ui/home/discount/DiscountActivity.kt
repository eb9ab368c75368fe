/*
 * Opens the discount screen. The discount id comes from the launch extra, or from the URL path
 * when the activity is opened by a link, and is handed to a single DiscountFragment placed in the
 * content view.
 */
package app.framework.common.ui.home.discount

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class DiscountActivity : BaseActivity()  {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A deep link carries the discount id in its path and overrides the extra.
        intent.data?.let {
            // For example, a path of "/discount/zone/42" matches with group 1 equal to "42", so
            // the extra becomes 42.
            val discountZonePattern = Regex("/discount/zone/(\\d+)").toPattern()
            val matcher = discountZonePattern.matcher(it.path ?: "")
            if(matcher.find()) {
                intent.putExtra("discount_id", matcher.group(1)?.toInt() ?: intent.getIntExtra("discount_id", 0))
            }
        }

        // The fragment is added only on a fresh start. After recreation, the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, DiscountFragment.newInstance(intent.getIntExtra("discount_id", 0)))
        }
    }
}
