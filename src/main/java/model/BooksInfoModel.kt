/*
 * An empty class with no fields, so equality is reference identity.
 */
package model

class BooksInfoModel
