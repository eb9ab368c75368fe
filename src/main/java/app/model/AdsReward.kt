/*
 * Holds one integer reward value as an immutable Kotlin data class.
 */
package app.model

data class AdsReward(val reward: Int)
