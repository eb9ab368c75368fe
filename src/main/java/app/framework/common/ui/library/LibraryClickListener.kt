/*
 * Handles a click for LibraryFragment, with clickAction choosing the branch: 0 calls refreshMenu
 * and then opens SearchActivity, and any other value runs ensureView in a coroutine.
 */
package app.framework.common.ui.library

import android.content.Intent
import android.view.View

import androidx.lifecycle.lifecycleScope

import app.framework.common.ui.search.SearchActivity

import kotlinx.coroutines.launch

/**
 * 书架点击监听
 */
class LibraryClickListener(
    private val fragment: LibraryFragment,
    private val clickAction: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val f = fragment
        when (clickAction) {
            0 -> {
                // 打开搜索
                f.refreshMenu()
                val ctx = f.requireContext()
                ctx.startActivity(Intent(ctx, SearchActivity::class.java))
            }
            else -> {
                // lifecycleScope ties the coroutine to the fragment's lifecycle, so it is
                // cancelled once the fragment is destroyed.
                f.lifecycleScope.launch {
                    f.ensureView()
                }
            }
        }
    }

}
