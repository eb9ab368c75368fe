/*
 * Moshi-mapped counts of tickets and votes, both zero by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json

data class VoteMonTicketModel(
    @Json(name = "tickets") val tickets: Int = 0,
    @Json(name = "votes") val votes: Int = 0,
)
