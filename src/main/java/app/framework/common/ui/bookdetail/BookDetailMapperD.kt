package app.framework.common.ui.bookdetail

/**
 * Adapts a function to an Rx consumer.
 */
class BookDetailMapperD(@JvmField val bookId:Int, @JvmField val f: (Any?) -> Any?):
        io.reactivex.functions.Consumer<Any?> {


     /**
      * Every value is passed to f, and f's result is discarded.
      */
     override fun accept(value: Any?) {
        f(value)
     }
}
