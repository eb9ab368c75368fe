/*
 * Pairs a ticket count with a vote count, both zero by default.
 */
package app.model

data class VoteMonTicket(
    val tickets: Int = 0,
    val votes: Int = 0,
)
