/*
 * Another name for CompletableErrorResolver; the two are one type.
 */
package com.elritix.common.transform

typealias CompletableExceptionTransformer = CompletableErrorResolver
