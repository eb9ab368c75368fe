package androidx.recyclerview.widget

import com.elritix.common.transform.SingleErrorResolver
import io.reactivex.Single

/** App helper the shrinker moved into this package. */
object ErrorResolvingCalls {
    /** A network call whose failures arrive as ResolvedErrorException. */
    @JvmStatic
    fun <T> resolveErrors(request: Single<T>): Single<T> = request.compose(SingleErrorResolver<T>())
}
