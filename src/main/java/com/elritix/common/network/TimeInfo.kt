package com.elritix.common.network

/**
 * How far the device clock is ahead of the server's (negative when behind), from the last
 * response's Date header.
 */
class TimeInfo(val diffInSeconds: Long)
