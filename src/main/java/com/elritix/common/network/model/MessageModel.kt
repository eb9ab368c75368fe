package com.elritix.common.network.model

/**
 * The server's plain outcome reply: {"code": .., "message": ..}.
 */
data class MessageModel(val code: Int = 0, val message: String = "")
