package androidx.work.impl

/** App helper the shrinker moved into this package: linear interpolation from [start] towards [end]. */
object g_2 {
    fun a(end: Float, start: Float, fraction: Float, base: Float): Float = (end - start) * fraction + base
}
