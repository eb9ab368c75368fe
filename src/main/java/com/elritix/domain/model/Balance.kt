/*
 * Domain pair of coin and premium counts, both zero by default.
 */
package com.elritix.domain.model

data class Balance(
    val coin: Int = 0,
    val premium: Int = 0,
)
