/*
 * Groups a list of dialog events under a single name.
 */
package app.model

data class DialogEventList(
    val name: String,
    val eventList: List<DialogEvent>
)
