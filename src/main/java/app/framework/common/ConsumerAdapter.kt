package app.framework.common

// Wraps a function for both accept and apply; every kind forwards to it unchanged.
class ConsumerAdapter<I, O>(
    val kind: Int, val function: (I) -> O,
) : pd.g_2<I>, pd.i_2<I, O> {

    /**
     * The function's result is discarded; only its side effects matter.
     */
    override fun accept(obj: I) {
        function(obj)
    }

    override fun apply(obj: I): O = function(obj)
}
