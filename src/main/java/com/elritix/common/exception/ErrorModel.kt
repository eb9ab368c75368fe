package com.elritix.common.exception

/**
 * The body of a failed response: {"code": .., "message": .., "desc": ..}.
 */
class ErrorModel(val code: Int, val message: String, val desc: String)
