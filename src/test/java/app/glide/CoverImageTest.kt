/*
 * Checks that the covers on the store tab and in the ranking list are the images the local server
 * drew. covers walks the shown views and collects image views with a given id name. centre draws
 * each one into a bitmap and reads its middle pixel. The test compares those pixels with the
 * colours expected for the four served cover paths.
 */
package app.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.framework.common.ui.AppWalk
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/** The store tab's and the ranking's books show the covers the app's image loader fetched from the local server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class CoverImageTest {

    @Test
    fun storeAndRankingBooksShowServerCovers() {
        val walk = AppWalk().toMineTab()
        walk.click("main_nav_recommend")
        // On the store tab one matching cover is enough. On the ranking, at least one cover must
        // show and every cover shown must match.
        assertTrue(walk.until { covers(walk.top.window.decorView).any { centre(it) in served } })

        walk.viewWithText("Ranking")!!.performClick()
        assertTrue(walk.until { covers(walk.top.window.decorView, "ranking_item_book_iv").map { centre(it) }.let { it.isNotEmpty() && it.all { c -> c in served } } })
    }

    // The local server draws each cover in one colour taken from its path.
    private val served = (101..104).map { "/img/cover/$it.png".hashCode() or 0xFF000000.toInt() }.toSet()

    /**
     * Hidden subtrees are skipped, and views without an id are never looked up, because
     * getResourceEntryName throws for them.
     */
    private fun covers(v: View, id: String = "store_item_book_cover"): List<ImageView> = when {
        !v.isShown -> emptyList()
        v is ImageView && v.id != View.NO_ID && v.resources.getResourceEntryName(v.id) == id -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { covers(v.getChildAt(it), id) }
        else -> emptyList()
    }

    private fun centre(v: ImageView): Int {
        val d = v.drawable ?: return 0
        // Sizes are raised to at least 1 because createBitmap rejects a zero width or height.
        val bitmap = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        // Returns 0 for a view with no drawable, or with a drawable of zero intrinsic width. 0 can
        // never equal a served colour, whose alpha is FF.
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2).takeIf { d.intrinsicWidth != 0 } ?: 0
    }
}
