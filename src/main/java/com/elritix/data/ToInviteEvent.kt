/*
 * Converts an invite event model into an InviteEvent with its id, message and optional info mapped
 * to InviteEventData.
 */
package com.elritix.data

import com.elritix.data.network.model.InviteEventModel
import app.model.InviteEvent
import app.model.InviteEventData

object ToInviteEvent : Function1<InviteEventModel, InviteEvent> {
    override fun invoke(model: InviteEventModel): InviteEvent = with(model) {
        InviteEvent(
            id,
            message,
            info?.let {
                // Skipped when info is null, leaving the data argument null.
                InviteEventData(
                    it.id,
                    it.title,
                    it.desc,
                    it.url
                )
            }
        )
    }
}
