/*
 * Wraps a single ticket balance Int, defaulting to zero.
 */
package app.model

data class TicketBalance(val value: Int = 0)
