/*
 * Wraps a read-only list of DiscoverChannel entries as one value.
 */
package app.model

data class DiscoverChannelList(val channels: List<DiscoverChannel>)
