/*
 * Domain snapshot of coin, gems and voucher counts.
 */
package com.elritix.domain.model

data class User(
    val coin: Int = 0,
    val gems: Int = 0,
    val voucher: Int = 0,
)
