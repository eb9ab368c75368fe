/*
 * Pairs a fixed channelId with a reassignable name; renaming changes the results of equals and
 * hashCode.
 */
package app.model

data class DiscoverChannel (
  val channelId: String,
  var name: String
)
