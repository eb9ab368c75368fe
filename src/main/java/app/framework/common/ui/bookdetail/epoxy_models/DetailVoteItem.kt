/*
 * Holds the vote-ticket layout for the book detail screen. The layout is inflated into this
 * FrameLayout on the first access of binding. The view carries a NewBook and two callback slots
 * that the host sets.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.opomah.app.R
import app.ui.binding.VoteTicketBinding
import app.model.NewBook

class DetailVoteItem(
    context: Context
) : FrameLayout(context, null, 0) {

    lateinit var bookExtension: NewBook

    var listenerVoteTicket: (()->Unit)? = null

    var listenerLookVote: (()->Unit)? = null

    private val binding: VoteTicketBinding by lazy {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.book_detail_item_vote_ticket, this, false)
        addView(view)
        VoteTicketBinding.bind(view)
    }

}
