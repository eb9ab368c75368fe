/*
 * Describes an event by its id, name, banner image and deep link string.
 */
package domain

data class EventInfo(
    val eventId: Int = 0,
    val eventName: String = "",
    val bannerImg: String = "",
    val deepLink: String = "",
)
