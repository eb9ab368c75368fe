/*
 * Receives the result of the attribution request: either the response or word that there is none.
 */
package group.deny.attribution

import model.NdlResponse

interface AttributionListener {
    fun onNoAttribution()
    fun onAttributionReceived(response: NdlResponse)
}
