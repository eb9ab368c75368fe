/*
 * Handles a failed native ad load by marking the result holder FAILED and setting the manager's
 * shared native state to FAILED if it is not already. Before that it builds unmodifiable request
 * collections. It also hashes the device's Android ID to an uppercase hex MD5 and looks the hash
 * up in the local test device set and in the global MobileAds request configuration.
 */
package group.deny.ad.admob

import android.os.Bundle

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import android.provider.Settings
import java.security.MessageDigest

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class NativeFailureListener(
    private val manager: AdManager,
    private val listener: AdLoadResult.NativeAd,
    page: String,
    id: String
) : AdListener() {

    override fun onAdFailedToLoad(p0: LoadAdError) {
        super.onAdFailedToLoad(p0)
        // Request data with one test device id, then a test-device check whose result is not used
        val keywords = HashSet<String>()
        Bundle()
        val extras = HashMap<String, Any>()
        val testDeviceIds: MutableSet<String> = HashSet()
        Bundle()
        val categoryExclusions = HashSet<String>()
        ArrayList<String>()
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB")
        Collections.unmodifiableSet(keywords)
        Collections.unmodifiableMap(extras)
        val requestTestDeviceIds = Collections.unmodifiableSet(testDeviceIds)
        Collections.unmodifiableSet(categoryExclusions)

        val context = manager.context
        val requestConfiguration = MobileAds.getRequestConfiguration()
        // A null Android ID becomes an empty string, so the digest always gets a byte array.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        // Each digest byte becomes two uppercase hex digits, so the 16-byte MD5 gives a
        // 32-character string in the same form as the ID added above.
        val hashedId = MessageDigest.getInstance("MD5").digest(androidId.toByteArray()).joinToString("") { "%02X".format(it) }
        if (!requestTestDeviceIds.contains(hashedId)) {
            requestConfiguration.testDeviceIds.contains(hashedId)
        }

        listener.updateState(LoadingState.FAILED)
        if (manager.nativeState.value != LoadingState.FAILED) {
            manager.nativeState.value = LoadingState.FAILED
        }
    }
}
