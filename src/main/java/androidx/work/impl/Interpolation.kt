/*
 * The result is a plain lerp only when base equals start; e.g. end 10, start 2, fraction 0.5, base
 * 2 gives 6.
 */
package androidx.work.impl

/** App helper the shrinker moved into this package: linear interpolation from [start] towards [end]. */
object Interpolation {
    fun lerp(end: Float, start: Float, fraction: Float, base: Float): Float = (end - start) * fraction + base
}
