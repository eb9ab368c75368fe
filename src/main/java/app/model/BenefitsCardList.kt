/*
 * Generic holder of three lists: unUseList, usedList and loseList.
 */
package app.model

data class BenefitsCardList<T>(
    val unUseList: List<T>,
    val usedList: List<T>,
    val loseList: List<T>,
)
