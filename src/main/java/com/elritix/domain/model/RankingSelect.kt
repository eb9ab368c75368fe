/*
 * Serializable choice of a ranking: its id, title and data type.
 */
package com.elritix.domain.model

import java.io.Serializable

data class RankingSelect(
    val rankId: Int = 0,
    val rankTitle: String = "",
    val dataType: Int = 0,
) : Serializable
