/*
 * ApiFactory is one more name for NetworkClient, not a separate type.
 */
package com.elritix.common.network

typealias ApiFactory = NetworkClient
