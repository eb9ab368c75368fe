/*
 * Declares an empty class with no state; equality is object identity.
 */
package models

class BookPromotion
