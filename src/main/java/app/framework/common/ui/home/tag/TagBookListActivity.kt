/*
 * Hosts TagBookListFragment for a tag keyword and an optional section id. It reads both from the
 * launching URI's query when the intent carries data, and from intent extras otherwise.
 */
package app.framework.common.ui.home.tag

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity
import config.AppConstants

/**
 * Tag对应的书单列表
 */
class TagBookListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val keyword = intent.data.let {
            if (it == null) intent.getStringExtra("keyword") else it.getQueryParameter("keyword")
        } ?: ""
        val section = intent.data.let {
            if (it == null) intent.getStringExtra("section_id") else it.getQueryParameter("section_id")
        }

        // The fragment is only added on first creation, because after recreation the fragment
        // manager restores the existing one and a second add would stack a duplicate. A missing
        // keyword is passed as an empty string, while section_id may be null.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, TagBookListFragment().apply {
                val bundle = bundleOf("keyword" to keyword, "section_id" to section)
                arguments = bundle
            })
            .commit()
    }

    object NavigationHelper {

        /**
         * 跳转到[TagBookListActivity]
         * @param sectionId 标签对应的书单sectionId
         */
        fun startTagBookList(context: Context, tag: String, sectionId: String?) {
            // Builds an opomah-scheme URI with path tagbooks and a keyword query, adding
            // section_id only when one is given. The intent is limited to this app's package, so
            // the navigation action resolves only within this app.
            val intent = Intent("elritix.intent.action.NAVIGATION").apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                Uri.Builder().authority(AppConstants.AUTHORITY)
                    .scheme("opomah")
                    .path("tagbooks")
                    .appendQueryParameter("keyword", tag)
                    .apply {
                        if (sectionId != null) {
                            appendQueryParameter("section_id", sectionId)
                        }
                    }.let { uri ->
                        data = uri.build()
                        `package` = context.packageName
                        context.startActivity(this)
                    }
            }
        }
    }
}
