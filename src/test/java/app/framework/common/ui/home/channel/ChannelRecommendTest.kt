/*
 * Taps two kinds of entries on the Featured feed and checks where they lead. A channel name opens
 * ChannelRecommendActivity, titled with that channel and listing only its books. A banner topic
 * opens the detail page of its book. featuredShowing opens the feed and scrolls it until the
 * wanted text view shows.
 */
package app.framework.common.ui.home.channel

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.AppWalk
import app.framework.common.ui.bookdetail.BookDetailActivity
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp")
class ChannelRecommendTest {

    private val walk = AppWalk()

    @Test
    fun aChannelInTheFeaturedChannelsBlockOpensThatChannelsBooks() {
        walk.tapRow(featuredShowing(R.id.channel_name, "Romance"))
        assertTrue(walk.until { walk.top is ChannelRecommendActivity && walk.shown("Letters to Harbour Street", walk.top.window.decorView) != null })
        assertEquals("Romance", walk.top.findViewById<Toolbar>(R.id.toolbar).title)
        // The Salt Tower must not appear, which shows the list holds only the Romance channel's
        // books.
        assertTrue(walk.shown("The Salt Tower", walk.top.window.decorView) == null)
    }

    @Test
    fun aFeaturedBannerOpensItsLink() {
        walk.tap(featuredShowing(R.id.store_item_book_topic_name, "The Clockmaker's case"))
        assertTrue(walk.until { walk.top is BookDetailActivity && walk.shown("The Clockmaker's Alibi", walk.top.window.decorView) != null })
    }

    /** The recommend tab's "Featured" feed, scrolled until its view [id] shows [text]. */
    private fun featuredShowing(id: Int, text: String): View {
        val feed = walk.toFeatured().top.findViewById<RecyclerView>(R.id.home_page_list)
        var found: View? = null
        // Each poll either finds a view with this id and exactly this text, or scrolls 300 pixels
        // further. The match is kept in found.
        assertTrue(walk.until { found = walk.find(feed) { it.id == id && (it as? TextView)?.text?.toString() == text }; if (found == null) feed.scrollBy(0, 300); found != null })
        return found!!
    }
}
