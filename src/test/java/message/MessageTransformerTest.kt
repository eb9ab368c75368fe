/*
 * Checks, under Robolectric with a bare Application, how MessageTransformer.transform picks user
 * text: a server-connection failure with code -1 becomes the no-network string, a description with
 * code 9006 comes back as given, and an empty description with code -2 becomes the common error
 * hint.
 */
package message

import android.app.Application
import com.opomah.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageTransformerTest {

    @Test
    fun failureTextByCodeAndDescription() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(R.string.no_network), MessageTransformer.transform(context, "SERVER CONNECTION FAILED", -1))
        assertEquals("chapter locked", MessageTransformer.transform(context, "chapter locked", 9006))
        assertEquals(context.getString(R.string.error_hint_text_common), MessageTransformer.transform(context, "", -2))
    }
}
