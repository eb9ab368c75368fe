/*
 * Immutable holder of four values given at construction; not a data class, so equality is
 * identity.
 */
package admodel

class RewardAdConfig(val page: String, val amount: Int, val fallbackAmount: Int, val refreshAll: Boolean)
