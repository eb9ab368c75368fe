/*
 * Predicate that accepts a string only when it equals the stored key.
 */
package com.elritix.common.transform

class KeyMatcher(private val key: String) : (String) -> Boolean {

    override fun invoke(value: String): Boolean {
        return value == key
    }
}
