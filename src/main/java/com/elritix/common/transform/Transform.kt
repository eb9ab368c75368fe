/*
 * transform applies a new SingleErrorResolver to the Single it is called on.
 */
package com.elritix.common.transform

import io.reactivex.Single

fun <T> Single<T>.transform(): Single<T> = compose(SingleErrorResolver())
