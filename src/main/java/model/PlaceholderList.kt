/*
 * Declares a memberless class whose instances are equal only to themselves.
 */
package model

class PlaceholderList
