/*
 * Copies tickets and votes from the network model into a VoteMonTicket.
 */
package com.elritix.data

import com.elritix.data.network.model.VoteMonTicketModel
import app.model.VoteMonTicket

internal object VoteTicketMapper : (VoteMonTicketModel) -> VoteMonTicket {

    override fun invoke(model: VoteMonTicketModel) = VoteMonTicket(model.tickets, model.votes)
}
