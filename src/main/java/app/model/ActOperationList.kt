/*
 * Bundles ActOperation entries with a separate total, which nothing ties to the list size.
 */
package app.model

import com.elritix.domain.model.ActOperation

data class ActOperationList(
        val list: List<ActOperation>,
        val total: Int
)
