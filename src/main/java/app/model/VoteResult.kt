/*
 * Wraps a single result string, empty by default.
 */
package app.model

data class VoteResult(val result: String = "")
