/*
 * Hosts GenreMoreFragment and builds its genre_name and genre_id arguments from intent extras.
 * When the intent carries a URI, query parameters of that URI override the extras.
 */
package app.framework.common.ui.genre.more

import android.os.Bundle
import app.framework.common.BaseActivity

class GenreMoreActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var id = ""
        var name = intent.getStringExtra("genre_name") ?: ""
        val initId = intent.getStringExtra("genre_id")
        if (initId != null) {
            id = initId
        }
        // A missing query parameter keeps the extra's value, and a missing extra leaves an empty
        // string.
        intent.data?.let {
            id = it.getQueryParameter("genre_id") ?: id
            name = it.getQueryParameter("genre_name") ?: name
        }
        // On recreation the fragment manager restores the earlier fragment, so a fragment is added
        // only on first creation.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(android.R.id.content, GenreMoreFragment().apply {
                arguments = Bundle().apply {
                    putString("genre_name", name)
                    putString("genre_id", id)
                }
            })
        }.commit()
    }
}
