/*
 * Wraps the list of fuel package card details in one value.
 */
package app.model

data class FuelPackageCard(
    val cards: List<FuelPackageCardDetail>
)
