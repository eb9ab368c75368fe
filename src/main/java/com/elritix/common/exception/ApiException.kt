/*
 * ApiException is only another name for ResolvedErrorException; both refer to one class.
 */
package com.elritix.common.exception

typealias ApiException = ResolvedErrorException
