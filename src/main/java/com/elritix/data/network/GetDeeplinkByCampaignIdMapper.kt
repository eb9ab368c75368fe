/*
 * Returns the map's deeplink entry, or an empty string when it is missing.
 */
package com.elritix.data.network

object GetDeeplinkByCampaignIdMapper : (Map<String, String>) -> String {
    override fun invoke(it: Map<String, String>): String {
        return it["deeplink"].orEmpty()
    }
}
