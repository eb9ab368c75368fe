/*
 * Applies the shared error resolver to a Single so that callers see failures in one form.
 */
package rxutil

import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.Single

object RxPlugins {
    /**
     * The call with its failures turned into ResolvedErrorException.
     */
    @JvmStatic
    fun <T> transform(single: Single<T>): Single<T> = single.compose(SingleErrorResolver())
}
