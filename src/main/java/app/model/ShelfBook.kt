/*
 * Declares ShelfBook in app.model as a class with no members.
 */
package app.model

class ShelfBook
