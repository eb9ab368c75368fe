/*
 * Copies a deeplink event model into a DeeplinkEvent, renaming eventImage to image, eventName to
 * title, eventType to type, ndlEventId to id.
 */
package com.elritix.data

import com.elritix.data.network.model.DeeplinkEventModel
import app.model.DeeplinkEvent

object ToDeeplinkEvent : Function1<DeeplinkEventModel, DeeplinkEvent> {
    override fun invoke(model: DeeplinkEventModel): DeeplinkEvent = with(model) {
        DeeplinkEvent(
            image = eventImage,
            title = eventName,
            type = eventType,
            id = ndlEventId,
            receiveStatus = receiveStatus
        )
    }
}
