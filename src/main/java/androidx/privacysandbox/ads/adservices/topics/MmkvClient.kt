/*
 * Base class whose constructor initializes MMKV before any subclass initializer runs.
 */
package androidx.privacysandbox.ads.adservices.topics

import android.content.Context
import com.tencent.mmkv.MMKV

/** App helper the shrinker moved into this package: the base of the MMKV cache clients. */
open class MmkvClient(context: Context) {
    init {
        MMKV.initialize(context)
    }
}
