/*
 * Turns a page of proofread models into Pagination by giving toPagination a
 * ProofreadInfoListProvider built from the same page.
 */
package com.elritix.data

import app.model.Pagination
import app.model.ProofreadInfo
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ProofreadInfoModel
import converter.toPagination

object ProofreadListMapper : (PaginationModel<ProofreadInfoModel>) -> Pagination<ProofreadInfo> {
    override fun invoke(it: PaginationModel<ProofreadInfoModel>) =
        it.toPagination(ProofreadInfoListProvider(it))
}
