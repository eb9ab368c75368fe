/*
 * Carries a read-only list of account strings and holds no other state.
 */
package app.model

data class BindMessage(val accounts: List<String>)
