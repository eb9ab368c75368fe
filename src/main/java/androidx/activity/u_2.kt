package androidx.activity

/** App helpers the shrinker moved into this package. */
object u_2 {
    /** The hash chain of generated Epoxy models: ((((h*m1+a1)*m2+a2)*m3+a3)*m4+a4)*m5. */
    @JvmStatic
    fun a(hash: Int, m1: Int, a1: Int, m2: Int, a2: Int, m3: Int, a3: Int, m4: Int, a4: Int, m5: Int): Int =
        ((((hash * m1 + a1) * m2 + a2) * m3 + a3) * m4 + a4) * m5

    /** Puts one column into a Room table's column map and returns the (empty) foreign-key set. */
    @JvmStatic
    fun <K, V, T> h(columns: HashMap<K, V>, name: K, column: V, foreignKeyCount: Int): HashSet<T> {
        columns[name] = column
        return HashSet(foreignKeyCount)
    }

    /** The description of a failure in the app's terms. */
    @JvmStatic
    fun g(error: Throwable, name: String): String = Conversions.resolveError(error).desc
}
