package app.function

/**
 * Three-argument callable; a fun interface, so a lambda can implement it.
 */
fun interface FullVisibleChangeListener<P1, P2, P3, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
