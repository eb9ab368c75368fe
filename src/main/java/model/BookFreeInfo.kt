/*
 * An empty class with no members; instances compare by identity.
 */
package model

class BookFreeInfo
