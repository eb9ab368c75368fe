/*
 * Wraps a String-keyed mutable map of ActQuickItem; each instance built with the default gets its
 * own new empty map.
 */
package app.model

data class ActQuickMap(val collection: MutableMap<String, ActQuickItem> = mutableMapOf())
