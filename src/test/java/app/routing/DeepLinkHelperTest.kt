package app.routing

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkHelperTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun openedIntent(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun appLinkOpensItsRouteInsideTheAppWithTheSourcePage() {
        assertTrue(DeepLinkHelper().openUrl(app, " opomah://app/novel/detail/12 ", "home"))

        val intent = openedIntent()
        assertEquals("elritix.intent.action.NAVIGATION", intent.action)
        assertEquals(app.packageName, intent.`package`)
        assertEquals("navigator", intent.data!!.authority)
        assertEquals("/novel/detail/12", intent.data!!.path)
        assertEquals("home", intent.data!!.getQueryParameter("source_page"))
        assertEquals("0", intent.data!!.getQueryParameter("source_book_id"))
    }

    @Test
    fun referParameterNamesTheSourceAndUnknownPathsGoHome() {
        DeepLinkHelper().navigate(app, "opomah://app/nowhere?refer=push&x=1")

        val uri = openedIntent().data!!
        assertEquals("home", uri.path)
        assertEquals("push", uri.getQueryParameter("source_page"))
        assertEquals("1", uri.getQueryParameter("x"))
    }

    @Test
    fun readerLinkBringsARunningReaderToTheFront() {
        DeepLinkHelper().open(app, "opomah://app/novel/read/3/40", "reader")

        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, openedIntent().flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }

    @Test
    fun onlyKnownAppRoutesAndH5PagesAreInAppLinks() {
        assertTrue(DeepLinkHelper.isSupported("opomah://app/ranking/week"))
        assertTrue(DeepLinkHelper.isSupported("https://h5/activity/9"))
        assertFalse(DeepLinkHelper.isSupported("https://h5cdn/activity/9"))
        assertFalse(DeepLinkHelper.isSupported("opomah://app/unknown"))
        assertFalse(DeepLinkHelper().openUrl(app, "mailto:a"))
    }
}
