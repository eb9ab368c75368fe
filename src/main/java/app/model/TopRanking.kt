/*
 * Groups a list of ranking items under a type string and a name.
 */
package app.model

data class TopRanking(val type: String,
                      val name: String,
                      val data: List<RankingItem>)
