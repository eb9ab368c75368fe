package androidx.activity

/** App helpers the shrinker moved into this package. */
object HashesAndErrorTexts {
    /** The hash chain of generated Epoxy models: ((((h*m1+a1)*m2+a2)*m3+a3)*m4+a4)*m5. */
    @JvmStatic
    fun hashChain(hash: Int, m1: Int, a1: Int, m2: Int, a2: Int, m3: Int, a3: Int, m4: Int, a4: Int, m5: Int): Int =
        ((((hash * m1 + a1) * m2 + a2) * m3 + a3) * m4 + a4) * m5

    /** The description of a failure in the app's terms. */
    @JvmStatic
    fun errorDesc(error: Throwable, name: String): String = Conversions.resolveError(error).desc
}
