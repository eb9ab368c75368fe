package com.elritix.common.exception

/**
 * A failure in the app's terms: the server's (or a local) code and description, the HTTP status
 * where there was one, and the original error.
 */
class ResolvedErrorException(
    val code: Int,
    val desc: String,
    val httpCode: Int = 0,
    val throwable: Throwable? = null
) : RuntimeException(desc, throwable)
