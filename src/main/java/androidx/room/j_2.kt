package androidx.room

import android.content.Context

/**
 * A context with the API factory it was created with.
 */
class j_2(@JvmField val a: Context, @JvmField val b: Any)
