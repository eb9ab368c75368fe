/*
 * An open class with no members, so it can be subclassed.
 */
package repository

open class CommentDataRepository
