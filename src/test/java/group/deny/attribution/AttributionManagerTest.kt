/*
 * One test drives attribution from the clipboard. The clipboard holds a prefixed Base64 JSON with
 * an ndp id. A fake AttributionApi records each request and answers with a fixed link, and a
 * listener counts what arrives. The first pass expects one lookup and one received answer. After
 * the clipboard is cleared and the fake's status set to 0, a second check expects no attribution.
 */
package group.deny.attribution

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.util.Base64
import attributionapi.AttributionApi
import attributionapi.NdlData
import attributionapi.NdlDataModel
import com.tencent.mmkv.MMKV
import group.deny.attribution.core.network.request.NdlDataReqModel
import group.deny.attribution.core.repository.AttributionDataRepository
import io.reactivex.Single
import model.NdlResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A plain Application replaces the app's own, so none of the app's start-up code runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttributionManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun clipboardReferrerIsLookedUpAndItsDeepLinkHandedOn() {
        MMKV.initialize(app)
        // NO_WRAP keeps the encoding on one line with no trailing newline.
        val referrer = Base64.encodeToString("{\"ndpid\":\"nd-7\"}".toByteArray(), Base64.NO_WRAP)
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(null, "opomah:$referrer"))
        val requests = mutableListOf<NdlDataReqModel>()
        var status = 1
        val api = object : AttributionApi {
            override fun getNdlData(model: NdlDataReqModel): Single<NdlDataModel> {
                requests += model
                // status is read when each call happens, so setting it later changes every
                // following answer.
                return Single.just(NdlDataModel(NdlData(5, status, "opomah://app/novel/detail/5")))
            }
        }
        val received = mutableListOf<NdlResponse>()
        var noAttribution = 0
        val listener = object : AttributionListener {
            override fun onNoAttribution() {
                noAttribution++
            }

            override fun onAttributionReceived(response: NdlResponse) {
                received += response
            }
        }

        // No install referrer service here, so the manager falls back to the clipboard.
        AttributionManager.instance.init(app, AttributionDataRepository(api), "EN", listener)
        // Idling runs the main-thread tasks queued so far, so results posted there reach the
        // listener before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("nd-7"), requests.map { it.ndpId })
        // The language given to init as EN is sent lowercased.
        assertEquals("en", requests[0].lang)
        assertEquals(0, noAttribution)
        assertEquals(listOf(NdlResponse(5, 1, "opomah://app/novel/detail/5")), received)
        // The stored ndp id is cleared once the lookup succeeded.
        assertNull(AttributionDataRepository(api).getNdpId())

        // An empty clipboard whose lookup finds nothing reports no attribution.
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).clearPrimaryClip()
        status = 0
        AttributionManager.instance.checkClipboard("opomah:")
        shadowOf(Looper.getMainLooper()).idle()
        // Counts carry over from the first pass: no-attribution rises to one, while received keeps
        // its single entry.
        assertEquals(1, noAttribution)
        assertEquals(1, received.size)
    }
}
