/*
 * Carries one cover string, vert, with value-based equality from the data class.
 */
package app.model

data class BookCover(val vert: String)
