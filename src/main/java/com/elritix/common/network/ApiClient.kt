/*
 * ApiClient is the same type as NetworkClient under another name.
 */
package com.elritix.common.network

typealias ApiClient = NetworkClient
