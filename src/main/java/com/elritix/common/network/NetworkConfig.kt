/*
 * Process-wide fields, all empty until assigned. The headers read them on each request, so a
 * change reaches every later request of every client.
 */
package com.elritix.common.network

/**
 * Values sent with every request, set once at start-up and when the user changes language.
 */
object NetworkConfig {
    var deviceId: String = ""
    var channel: String = ""
    var mediaSource: String = ""
    var appVersion: String = ""
    var userAgent: String = ""
    var appKey: String = ""
    var language: String = ""
    var timeZone: String = ""
    var operatorInfo: String = ""
    var platform: String = ""
}
