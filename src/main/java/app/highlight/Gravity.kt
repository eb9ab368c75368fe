package app.highlight

/**
 * Only a fixed set of object singletons exists, so instances compare by identity and a when over
 * them can be exhaustive.
 */
sealed class Gravity {
    /**
     * Pairs this Gravity with a location Gravity.
     *
     * @param locationGravity The location Gravity to pair with
     * @return A list containing both Gravity objects
     */
    infix fun pairWith(locationGravity: Gravity): List<Gravity> = listOf(this, locationGravity)

    // Location Gravities for offset positioning
    object Top : Gravity()
    object Bottom : Gravity()
    object Start : Gravity()
    object End : Gravity()
    object Left : Gravity()
    object Right : Gravity()
    object TopLeft : Gravity()
    object BottomRight : Gravity()
}
