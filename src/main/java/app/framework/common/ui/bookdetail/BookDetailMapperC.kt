/*
 * Wraps one function so a single object can serve as an Rx Consumer, Function or Predicate; each
 * interface method passes its argument to f, and only apply and test inspect the result.
 */
package app.framework.common.ui.bookdetail

import com.elritix.data.network.model.PaymentResultModel
import resource.Resource

/**
 * Adapts a function to an Rx consumer, mapper or predicate; [index] selects the result type of [apply].
 */
 class BookDetailMapperC(@JvmField val index:Int, @JvmField val f: (Any?) -> Any?):
         io.reactivex.functions.Consumer<Any?>,io.reactivex.functions.Function<Any?, Any?>,io.reactivex.functions.Predicate<Any?> {


     override fun accept(o: Any?) {
         f(o)
     }

     override fun apply(value: Any): Any? {
         return when(index){
             1, 3, 4, 6, 10->{
                 f(value) as Resource<*>?
             }
             2->{
                 f(value) as List<*>?
             }
             7, 8->{
                 f(value) as ld.c_2?
             }
             11->{
                 f(value) as Int?
             }
             else->{
                 // Indexes 5, 9 and any other unlisted value land here; a result of another type
                 // throws ClassCastException, while null passes every nullable cast in apply.
                 f(value) as PaymentResultModel?
             }
        }
     }

     override fun test(value: Any): Boolean {
         return f(value) as Boolean
     }
}
