// Stand-in for Anko (org.jetbrains.anko), which is not served: the one helper the app calls,
// startActivity<T>(vararg extras), which starts activity T with the pairs as intent extras.
package org.jetbrains.anko

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf

inline fun <reified T : Activity> Activity.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(Intent(this, T::class.java).putExtras(bundleOf(*params)))
}
