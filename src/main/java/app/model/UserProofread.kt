/*
 * Wraps a single Boolean access flag in a data class.
 */
package app.model

data class UserProofread(
    val access: Boolean
)
