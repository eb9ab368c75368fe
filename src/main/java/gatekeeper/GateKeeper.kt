/*
 * Pairs a name with a Boolean value; as a data class, equality, hashing and copy use both fields.
 */
package gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
