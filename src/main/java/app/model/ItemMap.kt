/*
 * Plain wrapper around a map of string keys to BookItem entries.
 */
package app.model

class ItemMap(val items: Map<String, BookItem>)
