/*
 * Holds the mutable token for each client. The companion's values are getters over NetworkConfig,
 * so every read sees its current values.
 */
package com.elritix.common.network

/**
 * The per-client header values (the session token), with the shared ones read from NetworkConfig.
 */
class HeaderParams(var token: String = "") {

    companion object {
        val UA: String get() = NetworkConfig.userAgent
        val DEVICE_ID: String get() = NetworkConfig.deviceId
        val LANG: String get() = NetworkConfig.language
        val TIMEZONE: String get() = NetworkConfig.timeZone
        val OPERATOR_INFO: String get() = NetworkConfig.operatorInfo
        /**
         * Joins platform, key and version with semicolons; for example, platform p, key k and
         * version 1.0 give p;k;1.0.
         */
        val CLIENT_INFO: String get() = "${NetworkConfig.platform};${NetworkConfig.appKey};${NetworkConfig.appVersion}"
    }
}
