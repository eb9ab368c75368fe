/*
 * Groups month-card products with card items; both lists default to empty.
 */
package app.model

data class MonthCardProductList(
    val products: List<MonthCardItem> = emptyList(),
    val cards: List<CardItem> = emptyList(),
)
