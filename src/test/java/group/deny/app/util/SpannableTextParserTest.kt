/*
 * Parses inline tags in a string and builds spanned text from the result. An a-tag becomes
 * clickable text that hands its address to the listener, a c-tag colours its text, and the tags
 * themselves do not appear in the output. The listener is set and parse() is called before
 * buildSpannedText.
 */
package group.deny.app.util

import android.app.Application
import android.graphics.Color
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpannableTextParserTest {

    @Test
    fun linkTagsBecomeClickableTextThatReportsItsAddressAndColourTagsColourTheirText() {
        val app = RuntimeEnvironment.getApplication()
        // The a-tag carries its address after the colon, and the c-tag carries a hex colour.
        val parser = SpannableTextParser("Read <a:https://h5/terms>Terms</a> and <c:#FF0000>this</c>.")
        val opened = mutableListOf<String>()
        parser.listener = object : SpannableTextParser.LinkClickListener {
            override fun onLinkClick(address: String) {
                opened += address
            }
        }
        // parse() runs before buildSpannedText, which builds from what it found.
        parser.parse()

        val text = parser.buildSpannedText(app, 0)

        // Only the tag text remains; the markers and addresses are gone.
        assertEquals("Read Terms and this.", text.toString())
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("Terms", text.substring(text.getSpanStart(link), text.getSpanEnd(link)))
        // A click on the span passes the tag's address, unchanged, to the listener.
        link.onClick(TextView(app))
        assertEquals(listOf("https://h5/terms"), opened)
        val colour = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals("this", text.substring(text.getSpanStart(colour), text.getSpanEnd(colour)))
        // #FF0000 becomes Color.RED on a ForegroundColorSpan over exactly "this".
        assertEquals(Color.RED, colour.foregroundColor)
    }
}
