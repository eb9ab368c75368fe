/*
 * Another name for SingleErrorResolver, keeping its type parameter.
 */
package com.elritix.common.transform

typealias SingleExceptionTransformer<T> = SingleErrorResolver<T>
