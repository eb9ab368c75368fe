/*
 * Wraps a list of RankingTab values in one immutable value.
 */
package app.model

import com.elritix.domain.model.RankingTab

data class RankingTabList(val list: List<RankingTab>)
