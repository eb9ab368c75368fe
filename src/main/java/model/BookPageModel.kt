/*
 * Declares an empty class; instances hold no state and compare by identity.
 */
package model

class BookPageModel
