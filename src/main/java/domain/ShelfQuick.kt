/*
 * Declares an empty class with no state and no behaviour.
 */
package domain

class ShelfQuick
